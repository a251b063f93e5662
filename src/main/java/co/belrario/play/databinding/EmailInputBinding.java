/*
 * Binds an email-entry layout to an EnterEmailDialog view model. The layout has a title, a
 * description, an email field inside a TextInputLayout, an included loading button, and an image
 * view. The image gets one IndexedClickListener built on this binding. onItemClick, the callback
 * this class implements, calls close on the current view model if one is set. Dirty bit 0x4 marks
 * a full rebind and 0x2 a new view model, and the click listener is attached only on a full pass.
 * The included button's binding is invalidated, checked, given the lifecycle owner and executed
 * together with this one.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.dialog.EnterEmailDialog;

import com.google.android.material.textfield.TextInputLayout;

public class EmailInputBinding extends EmailInputBindingBase implements IndexedClickListener.IndexClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the image view, 2 the included button, and 3 to 6 the
        // id-registered views.
        sIncludes = new IncludedLayouts(7);
        // Index 0 places the include under the root, and its binding fills slot 2.
        sIncludes.setIncludes(
                0,
                new String[]{"loading_button"},
                new int[]{2},
                new int[]{R.layout.loading_button}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.text_input_layout_email, 5);
        sViewsWithIds.put(R.id.email_input, 6);
    }

    private final AppCompatImageView mboundView1;
    private final ConstraintLayout mboundView0;
    // View Listeners
    private final View.OnClickListener mCallback1;
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public EmailInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmailInputBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {

        // Slot 2 already holds a ButtonBaseBinding2 because it is declared in sIncludes.
        super(bindingComponent, root, 1, (ButtonBaseBinding2) bindings[2], (AppCompatTextView) bindings[4], (AppCompatEditText) bindings[6], (TextInputLayout) bindings[5], (AppCompatTextView) bindings[3]);
        mboundView1 = (AppCompatImageView) bindings[1];
        // Clears the tag that mapBindings matched, as is done for mboundView0 below.
        mboundView1.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);

        // Created before invalidateAll, which schedules the pass that sets this listener on the
        // image.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x2 from setViewModel is replaced.
            // Nothing is lost, because executeBindings and onItemClick read mViewModel itself, not
            // the flag.
            mDirtyFlags = 0x4L;
        }
        this.loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true as soon as this binding has work. Otherwise it also reports true if the
            // included button has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted, and the value is cast to EnterEmailDialog, so a value of another
        // type throws ClassCastException. Any other id returns false and stores nothing.
        if (10 == variableId) {
            setViewModel((EnterEmailDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EnterEmailDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Adds 0x2 to whatever bits are pending. For example, 0x4 becomes 0x6, so a pending
            // full pass is kept.
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified of property 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included button's binding on the same lifecycle owner as this one.
        this.loadingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterEmailDialog viewModel = mViewModel;
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // When only 0x2 is set, as after a lone setViewModel, this step is skipped. The
            // listener from the earlier full pass stays in place, and because onItemClick reads
            // mViewModel at click time, the new model is still the one used.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Runs the included button's pending bindings in the same pass.
        executeBindingsOn(this.loadingButton);
    }

    // Listener Stub Implementations
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same reference even if
        // setViewModel runs in between.
        EnterEmailDialog viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that comes before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.close();
        }

    }
}
