/*
 * Concrete binding for the general price alert sheet. It maps 19 slots, passes them to the base
 * constructor and sets one click listener on the button. A full invalidation (bit 0x4) is the only
 * state in which executeBindings does any wiring. setViewModel records bit 0x2 and requests a
 * pass, but the new value matters only when the button is clicked, since onItemClick reads
 * mViewModel then and calls notifyMe. The included loading binding is invalidated, checked, given
 * the lifecycle owner and executed alongside this binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class PriceAlertBottomSheetBindingImpl extends PriceAlertBottomSheetBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 holds the included loading layout's binding and slot 1 the button; slots 3 to 18
        // are views located by plain id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"loading_binding"}, new int[]{2}, new int[]{R.layout.loading_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.alert_info, 4);
        sViewsWithIds.put(R.id.origin_destination, 5);
        sViewsWithIds.put(R.id.arrow_icon, 6);
        sViewsWithIds.put(R.id.origin, 7);
        sViewsWithIds.put(R.id.destination, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.currency, 10);
        sViewsWithIds.put(R.id.min_price_available, 11);
        sViewsWithIds.put(R.id.horizontal_divider, 12);
        sViewsWithIds.put(R.id.alert_announced_title, 13);
        sViewsWithIds.put(R.id.percent_list, 14);
        sViewsWithIds.put(R.id.day_announced_title, 15);
        sViewsWithIds.put(R.id.day_list, 16);
        sViewsWithIds.put(R.id.second_horizontal_divider, 17);
        sViewsWithIds.put(R.id.alert_caption, 18);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PriceAlertBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PriceAlertBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (co.belrario.play.databinding.ProgressBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the root and the button.
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 guarantees that the listener is set on the next pass.
                mDirtyFlags = 0x4L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading binding also counts.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 10 matches the notifyPropertyChanged call in setViewModel; any other id returns
        // false.
        if (10 == variableId) {
            setViewModel((co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone produces a pass with nothing to change; the click path reads the new
            // value directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included loading layout observes the same lifecycle.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet viewModel = mViewModel;
        // Example: the first pass sees 0x4 and sets mCallback1, while a pass with only 0x2 leaves
        // the button untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        // The loading binding's pending work runs after this layout's own.
        executeBindingsOn(loadingBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int itemId, android.view.View view) {
        // localize variables for thread safety
        co.belrario.play.pricealert.bottomsheet.PriceAlertBottomSheet viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model a click does nothing; checking and calling through one local keeps
        // both on the same reference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.notifyMe();
        }
    }
}
