/*
 * Binds a dialog layout to an OrderStatusDialog view model. The layout has a progress bar, a
 * title, a description and two buttons. Each button gets an IndexedClickListener, index 1 for the
 * first and 2 for the second. onItemClick maps 1 to onPrepare and 2 to onCleanup on whatever view
 * model is current, and skips the call while it is null. Dirty bit 0x2 marks a full rebind, which
 * is the only time the listeners are attached, and 0x1 marks a newly set view model.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.dialog.OrderStatusDialog;

public class LoadingDialogBinding extends LoadingDialogBindingBase implements IndexedClickListener.IndexClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the two buttons and are not listed by id here. Slot 0 is the root.
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
    }

    private final ConstraintLayout mboundView0;
    // View Listeners
    private final View.OnClickListener mCallback1;
    /**
     * Two listeners are needed, one per button, each with its own index.
     */
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoadingDialogBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {

        // The base order is description, first button, progress bar, second button, title, so the
        // slots go 5, 1, 3, 2, 4.
        super(bindingComponent, root, 0, (TextView) bindings[5], (Button) bindings[1],
                (ProgressBar) bindings[3], (Button) bindings[2], (TextView) bindings[4]);
        // Clears the tags on the three views mapped without ids. firstButton and secondButton are
        // read from the base fields, which the super call has already set.
        firstButton.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        secondButton.setTag(null);

        setRootTag(root);

        // Index 1 belongs to firstButton and index 2 to secondButton, matching the cases in
        // onItemClick.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit. A pending 0x1 is dropped, but
            // nothing is lost, because onItemClick reads mViewModel at click time.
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
        // Only id 10 is accepted, and the value is cast to OrderStatusDialog, so a value of
        // another type throws ClassCastException. Any other id returns false.
        if (10 == variableId) {
            setViewModel((OrderStatusDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OrderStatusDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed in, so a pending 0x2 survives: 0x2 becomes 0x3.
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
        OrderStatusDialog viewModel = mViewModel;
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // If only the view model was set, the flags are 0x1, so this block is skipped and the
            // listeners from the first full pass stay attached.
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A sourceId other than 1 or 2 matches neither case and does nothing.
        switch (sourceId) {
            case 1: {
                OrderStatusDialog viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Each case reads mViewModel once, so a click that arrives before setViewModel is
                // ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPrepare();
                }
                break;
            }
            case 2: {
                OrderStatusDialog viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCleanup();
                }
                break;
            }
        }
    }

}
