/*
 * Implements the forgot-password sheet binding. The constructor locates the layout's views by slot
 * index and builds one click listener, which the first binding pass attaches to the close button.
 * A click is forwarded to the bottom sheet variable when one is set. A long of dirty bits records
 * what must be rebound: setters and invalidateAll raise bits and request a rebind, and
 * executeBindings consumes them. Rebinds, invalidation, pending checks and the lifecycle owner are
 * all passed on to the included loading button binding as well.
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
import co.belrario.play.homepage.bottomsheet.ForgotPasswordBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public class BottomSheetForgotPasswordBindingImpl extends BottomSheetForgotPasswordBinding implements IndexedClickListener.IndexClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to the 8 binding slots; setIncludes places the loading_button include under slot
        // 0, the root, and maps it to slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        int[] includedIndexes = {2};
        int[] includedLayoutIds = {R.layout.loading_button};
        includedLayouts.setIncludes(0, new String[]{"loading_button"}, includedIndexes, includedLayoutIds);
        // Views found by id fill slots 3 to 7; slot 0 is the root and slot 1 is the close button,
        // which is found by its tag instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.title_divider, 4);
        viewsWithIds.put(R.id.caption, 5);
        viewsWithIds.put(R.id.text_input_layout_email, 6);
        viewsWithIds.put(R.id.email_input, 7);
    }

    private final View.OnClickListener closeClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BottomSheetForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, BottomSheetForgotPasswordBindingImpl.includedLayouts, BottomSheetForgotPasswordBindingImpl.viewsWithIds));
    }

    private BottomSheetForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[5], (AppCompatEditText) bindings[7], (ButtonBaseBinding2) bindings[2], (TextInputLayout) bindings[6], (TextView) bindings[3], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // One listener is built here and reused on every rebind; it calls back onItemClick on this
        // object.
        this.closeClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View childView) {
        // The field is read once into a local, so the null check and the call see the same object;
        // with no bottom sheet set, a click does nothing.
        ForgotPasswordBottomSheet bottomSheet = this.bottomSheet;
        // bottomSheet != null
        boolean bottomSheetJavaLangObjectNull = (bottomSheet) != (null);
        if (bottomSheetJavaLangObjectNull) {
            bottomSheet.closeBottomSheet();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // raises fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordBottomSheet bottomSheet = this.bottomSheet;
        // Only the 0x4 bit from invalidateAll attaches the listener. For example, setBottomSheet
        // alone leaves flags at 0x2, and 0x2 & 0x4 is 0, so the listener is not reattached; none
        // is needed because onItemClick reads the field at click time.
        if ((dirtyFlags & 0x4) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
        }
        // Runs the included loading button's pending bindings in the same pass.
        executeBindingsOn(this.loadingButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, so a full rebind reaches it.
        this.loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id of the bottom sheet variable
        if (10 == variableId) {
            setBottomSheet((ForgotPasswordBottomSheet) variable);
        } else {
            // Unknown ids return false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomSheet(ForgotPasswordBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        // Notifies property observers with the same id 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }
}
