/*
 * Concrete binding for the mobile-number entry layout. It maps the inflated tree into a 7-slot
 * array, passes the views to OtpEnterMobileBinding and keeps the root container itself. It
 * declares no variables or expressions of its own, so each bind pass only clears its dirty bits
 * and runs the included button binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class OtpEnterMobileContentBinding extends OtpEnterMobileBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdViews;
    private final ConstraintLayout rootLayout;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // Slot 0, the root, includes button_full_width into slot 2. 7 is the slot count, shared
        // with the mapBindings call in the constructor.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                0,
                new String[] { "button_full_width" },
                new int[] { 2 },
                new int[] { R.layout.button_full_width });
        // Slot 1 (loading) and slots 3 to 6 are found by view id.
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.loading, 1);
        sparseIdViews.put(R.id.title_text, 3);
        sparseIdViews.put(R.id.mobile_no_layout, 4);
        sparseIdViews.put(R.id.mobile_no, 5);
        sparseIdViews.put(R.id.image_view, 6);
    }

    public OtpEnterMobileContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sparseIdViews));
    }

    private OtpEnterMobileContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count passed through. Arguments follow the superclass parameter
        // order, so slot 2 comes first, then slot 6, and slot 3 comes last.
        super(bindingComponent, root, 1
                , (LoadingButtonBinding) bindings[2]
                , (AppCompatImageView) bindings[6]
                , (View) bindings[1]
                , (AppCompatEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (MaterialTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after its reference is stored, and setRootTag then tags it for
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding ever sets. It is read only as part of the non-zero
            // test in hasPendingBindings.
            dirtyFlags = 0x2L;
        }
        buttonFullWidth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button include counts as pending work for this binding.
        if (buttonFullWidth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, because this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonFullWidth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock but not used further, since the only
        // work is running the include.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(buttonFullWidth);
    }
}
