/*
 * Binds a country name to a TextView inside a FrameLayout. The public constructor maps two slots
 * without an id table, the root at 0 and the text at 1, and caches both. setCountryName, called
 * directly or through setVariable with id 30, stores the name, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then copies the stored name into the TextView whenever bit 0x1 or the
 * full-invalidation bit 0x2 is set.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IntlFlightCountryItemBindingImpl extends IntlFlightCountryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no slot is assigned through an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView countryText;


    public IntlFlightCountryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Two slots: the root and the country text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IntlFlightCountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countryText = (TextView) bindings[1];
        // Clears the country text's tag once it is held in slot 1, as was done for the root.
        this.countryText.setTag(null);

        setRootTag(root);
        // Sets 0x2 so the first pass writes the current name, which is null if none has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted. Any other id returns false, and a non-String value throws
        // ClassCastException.
        if (30 == variableId) {
            setCountryName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountryName(@Nullable String mCountryName1) {
        this.mCountryName = mCountryName1;
        synchronized (this) {
            // Bit 0x1 marks the name as changed.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 30 to any registered property-change callbacks before the rebind is
        // scheduled.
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
        // Read after the flags are cleared, so a name stored concurrently is either picked up in
        // this pass or left with a fresh flag for the next one.
        String countryName = mCountryName;

        // Mask 0x3 covers both bits. After setCountryName alone the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so the text is set; after invalidateAll, 0x2 & 0x3 = 0x2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text has not
            // changed.
            TextViewBindingAdapter.setText(this.countryText, countryName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
