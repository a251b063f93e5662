/*
 * Binds a dialog layout to an ExitRegisterFlowDialog view model. The layout has a title, a
 * description, a divider image, two MaterialButtons, and another image in slot 3. Three
 * IndexedClickListeners with indexes 3, 1 and 2 are attached only on a full rebind (dirty bit
 * 0x2): the primary button gets the index-1 listener, the secondary button index 2, and the slot-3
 * image index 3. onItemClick sends 1 and 3 to exitFlow and 2 to backToFlow, reading the view model
 * at click time and ignoring clicks while it is null. Bit 0x1 marks a newly set view model.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.otp.dialog.ExitRegisterFlowDialog;

import com.google.android.material.button.MaterialButton;

public class OtpButtonsBinding extends OtpButtonsBindingBase implements IndexedClickListener.IndexClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the two buttons and an image and are not in this map. Slot 6,
        // second_divider, goes to dividerView.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.second_divider, 6);
    }

    /**
     * An image with no field in the base class, kept here so it can receive a click listener.
     */
    private final AppCompatImageView mboundView3;
    private final ConstraintLayout mboundView0;
    // View Listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OtpButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtpButtonsBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {

        // The base order is primary button, description, secondary button, divider, title, so the
        // slots go 1, 5, 2, 6, 4.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (AppCompatTextView) bindings[5], (MaterialButton) bindings[2],
                (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[4]);

        // Clears the tags on the four views mapped without ids before the root tag is set.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (AppCompatImageView) bindings[3];
        mboundView3.setTag(null);

        setRootTag(root);

        // The field names and indexes differ: mCallback2 carries 3, mCallback3 carries 1, and
        // mCallback1 carries 2. When tracing a click, follow the index, not the field name.
        mCallback2 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 1);
        mCallback1 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1. Nothing is lost, because onItemClick reads mViewModel
            // itself at click time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted, and the value is cast to ExitRegisterFlowDialog, so a value of
        // another type throws ClassCastException. Any other id returns false.
        if (10 == variableId) {
            setViewModel((ExitRegisterFlowDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExitRegisterFlowDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed in so a pending full rebind is kept: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExitRegisterFlowDialog viewModel = mViewModel;
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Trace: primaryButton gets mCallback3, index 1, which onItemClick sends to exitFlow.
            // secondaryButton gets index 2, which goes to backToFlow. The slot-3 image gets index
            // 3, which goes to exitFlow again.
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Cases 3 and 1 both call exitFlow, only 2 calls backToFlow, and any other value does
        // nothing.
        switch (sourceId) {
            case 3: {
                ExitRegisterFlowDialog viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that comes before a view model is set falls through without a call. The
                // same check repeats in each case.
                if (viewModelJavaLangObjectNull) {

                    viewModel.exitFlow();
                }
                break;
            }
            case 1: {
                ExitRegisterFlowDialog viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.exitFlow();
                }
                break;
            }
            case 2: {
                ExitRegisterFlowDialog viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.backToFlow();
                }
                break;
            }
        }
    }

}
