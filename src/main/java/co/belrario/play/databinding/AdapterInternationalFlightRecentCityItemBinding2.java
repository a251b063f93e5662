/*
 * Concrete binding for the recent-city layout. It places the container in slot 0, the title in
 * slot 1 and the icon, found by id, in slot 2, and copies cityName into the title. setCityName
 * sets bit 0x1 and requests a rebind, invalidateAll sets the full bit 0x2, and executeBindings
 * writes the title when either bit is set.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class AdapterInternationalFlightRecentCityItemBinding2 extends AdapterInternationalFlightRecentCityItemBinding {


    /**
     * No included layouts, so there is no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon needs an id entry; the title and container carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }

    public AdapterInternationalFlightRecentCityItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container, the title and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterInternationalFlightRecentCityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the base constructor's parameter order: slot 1 is the title, slot 2
        // the icon and slot 0 the container.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
        );
        // The icon's tag is not cleared because mapBindings found it by id, not by tag.
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; the first pass therefore sets the title even while
            // cityName is still null.
            mDirtyFlags = 0x2L;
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
            // Id 30 is the only variable handled. It is also the id setCityName notifies, and any
            // other id returns false.
            case 30 :
                setCityName((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setCityName(String CityName) {
        this.cityName = CityName;
        synchronized (this) {
            // ORed so that a pending full invalidation (0x2) is kept; the flags then read 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the TextView is updated in the next pass.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityName = this.cityName;
        // 0x3 covers both bits: after setCityName the flags are 0x1, and after invalidateAll they
        // are 0x2. Either one passes the test and writes cityName into the title.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cityName);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
