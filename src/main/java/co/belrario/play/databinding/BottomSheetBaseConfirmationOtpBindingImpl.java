/*
 * Concrete binding for the confirmation-code sheet. mapBindings walks the inflated tree once into
 * a 16-slot array, and the private constructor casts each slot into the base class's fields. Three
 * IndexedClickListener objects carry ids 1 to 3 back to onItemClick, which forwards the tap to
 * whatever listener is set at that moment. mDirtyFlags records pending work: 0x4 means a full pass
 * and 0x2 a new listener. executeBindings takes and clears the flags, attaches the click listeners
 * only on a full pass, and then runs the included loading button binding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.pricealert.bottomsheet.BaseConfirmationOtpBottomSheet;

public class BottomSheetBaseConfirmationOtpBindingImpl extends BottomSheetBaseConfirmationOtpBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onLoginWithPasswordClick;
    private final View.OnClickListener onSendCodeAgainClick;
    private final View.OnClickListener onConfirmClick;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;

    public BottomSheetBaseConfirmationOtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 16 must cover every slot index used below, from root 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BottomSheetBaseConfirmationOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count passed up. Casts must follow the base constructor's
        // parameter order, and the code boxes are stored in reverse: codeNo1 comes from slot 13,
        // down to codeNo5 from slot 9.
        super(bindingComponent, root, 1
                , (ButtonBaseBinding2) bindings[4]
                , (AppCompatImageView) bindings[15]
                , (AppCompatEditText) bindings[13]
                , (AppCompatEditText) bindings[12]
                , (AppCompatEditText) bindings[11]
                , (AppCompatEditText) bindings[10]
                , (AppCompatEditText) bindings[9]
                , (LinearLayout) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[14]
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
        );
        // Slots 1 to 3 and the root are absent from sViewsWithIds, so mapBindings found them by
        // layout tag; the tags are cleared once the views are held in fields.
        this.loginWithPasswordButton.setTag(null);
        this.sendCodeAgainButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        onLoginWithPasswordClick = new IndexedClickListener(this, 2);
        onSendCodeAgainClick = new IndexedClickListener(this, 3);
        onConfirmClick = new IndexedClickListener(this, 1);
        // Schedules the first full pass (0x4), which attaches the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: a full pass also covers the listener bit 0x2, so any
            // pending bits are replaced.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the listener variable's id; any other id leaves state untouched and returns false,
        // so the caller knows this binding has no such variable.
        if (10 == variableId) {
            setListener((BaseConfirmationOtpBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(BaseConfirmationOtpBottomSheet listener) {
        this.listener = listener;
        synchronized (this) {
            // Marks 0x2 and requests a pass. Nothing in executeBindings depends on the listener,
            // because onItemClick reads the field at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter that runs during the pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseConfirmationOtpBottomSheet listener = this.listener;

        // Only a full pass rewires the buttons. The listeners are final and dispatch through
        // this.listener, so a later setListener (flags 0x2, and 0x2 & 0x4 == 0) needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginWithPasswordButton.setOnClickListener(onLoginWithPasswordClick);
            this.sendCodeAgainButton.setOnClickListener(onSendCodeAgainClick);
            this.confirmButton.setOnClickListener(onConfirmClick);
        }
        // Runs the included binding's pending work within the same pass.
        executeBindingsOn(loadingButton);
    }

    @Override
    public final void onItemClick(int id, View viewArg) {
        // Ids 1, 2 and 3 come from onConfirmClick, onLoginWithPasswordClick and onSendCodeAgainClick. Each case copies
        // this.listener into a local before the null check, so the check and the call see the same
        // object, and a null listener makes the tap a no-op.
        switch (id) {
            case 1:
                BaseConfirmationOtpBottomSheet listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.handleFalseConfirmationCode();
                }
                break;
            case 2:
                BaseConfirmationOtpBottomSheet listener2 = this.listener;
                boolean listenerJavaLangObjectNull2 = false;
                listenerJavaLangObjectNull2 = (listener2) != (null);
                if (listenerJavaLangObjectNull2) {
                    listener2.openPasswordPage();
                }
                break;
            case 3:
                BaseConfirmationOtpBottomSheet listener3 = this.listener;
                boolean listenerJavaLangObjectNull3 = false;
                listenerJavaLangObjectNull3 = (listener3) != (null);
                if (listenerJavaLangObjectNull3) {
                    listener3.setupSendAgain();
                }
                break;
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Root slot 0 holds one include tagged loading_button, placed in slot 4 and inflated from
        // R.layout.loading_button.
        sIncludes.setIncludes(0, new String[]{"loading_button"}, new int[]{4}, new int[]{R.layout.loading_button});
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots; code_no5 takes slot 9 and code_no1 takes slot 13, matching the
        // reversed casts in the constructor.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.horizontal_divider, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.confirmation_code_layout, 8);
        sViewsWithIds.put(R.id.code_no5, 9);
        sViewsWithIds.put(R.id.code_no4, 10);
        sViewsWithIds.put(R.id.code_no3, 11);
        sViewsWithIds.put(R.id.code_no2, 12);
        sViewsWithIds.put(R.id.code_no1, 13);
        sViewsWithIds.put(R.id.error_code_message, 14);
        sViewsWithIds.put(R.id.accept_divider, 15);
    }
}
