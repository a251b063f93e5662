/*
 * Binds the price-alert phone number sheet and routes its submit button click to the sheet object
 * held in mViewModel. Setting that object sets bit 2 and requests a rebind. The click listener is
 * created once and attached only when the full-rebind bit 4 is set. On click, onItemClick reads
 * mViewModel at that moment and calls accept. An included loading layout is invalidated, checked
 * and bound along with this binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.pricealert.bottomsheet.PriceAlertMobileOtpBottomSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneNumberSheetBinding extends MobileOtpBottomSheetBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags;
    private final androidx.constraintlayout.widget.ConstraintLayout original;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 2 holds the included loading layout, while slot 1, absent from the id map, is found
        // by its binding tag.
        sIncludes.setIncludes(0, new String[]{"loading_binding"}, new int[]{2}, new int[]{R.layout.loading_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.horizontal_divider, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.input_layout_phone_number, 6);
        sViewsWithIds.put(R.id.edit_text_phone_number, 7);
    }

    public PhoneNumberSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PhoneNumberSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order; for example,
        // slot 5 goes first and slot 3 last.
        super(bindingComponent, view, 1, (TextView) bindings[5], (AppCompatEditText) bindings[7], (ImageView) bindings[4], (TextInputLayout) bindings[6], (ProgressBaseBinding) bindings[2], (MaterialButton) bindings[1], (TextView) bindings[3]);
        mDirtyFlags = -1L;
        original = (ConstraintLayout) bindings[0];
        original.setTag(null);
        submitButton.setTag(null);
        setRootTag(view);
        // Built with this binding as the callback and index 1. onItemClick does not look at the
        // index, since this is the only listener.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit that executeBindings checks before attaching the click
            // listener.
            mDirtyFlags = 4L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet2;
        if (10 == variableId) {
            setViewModel((PriceAlertMobileOtpBottomSheet) variable);
            variableSet2 = true;
        } else {
            variableSet2 = false;
        }
        return variableSet2;
    }

    @Override
    public void setViewModel(PriceAlertMobileOtpBottomSheet viewModel2) {
        // mViewModel is replaced even when the new value is null, and clicks then do nothing until
        // it is set again.
        this.mViewModel = viewModel2;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Property id 10 matches the id setVariable accepts, so anything listening on this binding
        // hears of the change.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PriceAlertMobileOtpBottomSheet viewModel2 = this.mViewModel;
        // Worked case: the first bind sees flags 4, and 4 & 4 is nonzero, so the listener is
        // attached. After only setViewModel the flags are 2, and 2 & 4 is zero, so the listener
        // already in place is kept and reads the new object at click time.
        if ((dirtyFlags & 4) != 0) {
            submitButton.setOnClickListener(clickListener);
        }
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final void onItemClick(int index, View view) {
        PriceAlertMobileOtpBottomSheet viewModel2 = this.mViewModel;
        // A null sheet object makes the click a no-op instead of a NullPointerException.
        boolean variableSet = viewModel2 != null;
        if (variableSet) {
            viewModel2.accept();
        }
    }
}
