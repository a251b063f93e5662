/*
 * Shows a city and a country string in two TextViews. Each setter stores its value, sets its own
 * dirty bit, notifies listeners and requests a rebind. executeBindings later copies the flags,
 * clears them and updates only the TextViews whose bit, or the full-invalidate bit, is set. The
 * bits are 0x1 for city, 0x2 for country and 0x4 for everything.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterInternationalFlightPopularCityItemBinding extends PopularCityItemBinding {


    /**
     * All three views carry binding tags, so mapBindings needs neither an include table nor an id
     * table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout container;
    /**
     * cityText and countryText are private, so callers change the text through setCity and
     * setCountry and not through the views.
     */
    private final android.widget.TextView cityText;
    private final android.widget.TextView countryText;

    public AdapterInternationalFlightPopularCityItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container in slot 0, the city text in slot 1 and the country text in
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalFlightPopularCityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class exposes no views, so only the local field count is passed to super.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.cityText = (android.widget.TextView) bindings[1];
        this.cityText.setTag(null);
        this.countryText = (android.widget.TextView) bindings[2];
        this.countryText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass writes both TextViews even if neither
        // setter has been called, leaving them with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit both masks in executeBindings test, so this one bit forces both
            // TextViews to update.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 30 goes to setCity and id 17 to setCountry; these are the same ids the setters
            // pass to notifyPropertyChanged. Any other id returns false and stores nothing.
            case 30 :
                // A value that is not a String throws ClassCastException here.
                setCity((String) variable);
                break;
            case 17 :
                setCountry((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setCity(String City) {
        this.city = City;
        synchronized (this) {
            // ORing keeps bits that are already pending; for example, if country was set before
            // (0x2), the flags become 0x3 and both views update on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 30 before the rebind is queued, so observers see the new value
        // at once, while the TextView changes only on the next pass.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setCountry(String Country) {
        this.country = Country;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        // The view update waits until executeBindings runs; calling both setters before then
        // results in a single pass that covers both.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter that runs at this moment
        // sets its bit again and requests another pass instead of being lost.
        java.lang.String city = this.city;
        java.lang.String country = this.country;
        // For example, after only setCity the flags are 0x1: 0x1 & 0x5 is nonzero, so cityText
        // updates, and 0x1 & 0x6 is zero, so countryText is left alone. After invalidateAll the
        // flags are 0x4, which hits both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, city);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, country);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
