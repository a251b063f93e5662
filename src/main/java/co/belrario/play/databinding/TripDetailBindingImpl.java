/*
 * Connects the trip detail layout's views to a BaseTripDetailFragment presenter and routes three
 * button clicks to it. The constructor maps the inflated view tree into fourteen slots and hands
 * them to the parent binding. It then creates three indexed click listeners and calls
 * invalidateAll. Each executeBindings pass takes and clears mDirtyFlags under the instance lock,
 * attaches the listeners when the full-refresh bit 0x10 is set, and then runs the three included
 * bindings. onItemClick reads the presenter at click time, so changing the presenter never
 * requires the listeners to be attached again.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.homepage.fragment.BaseTripDetailFragment;

import com.google.android.material.button.MaterialButton;

public class TripDetailBindingImpl extends TripDetailFragmentBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Within the root (slot 0), the includes named toolbar, skeleton_trip_detail and
        // empty_state_trip become bindings in slots 4, 5 and 6, inflated from the matching layouts
        // in the same order; the three arrays must stay index-aligned.
        sIncludes.setIncludes(0, new String[]{"toolbar", "skeleton_trip_detail", "empty_state_trip"}, new int[]{4, 5, 6},
                new int[]{R.layout.toolbar, R.layout.skeleton_trip_detail, R.layout.empty_state_trip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_list, 7);
        sViewsWithIds.put(R.id.popup_menu_anchor, 8);
        sViewsWithIds.put(R.id.snack_bar_anchor, 9);
        sViewsWithIds.put(R.id.cta_bg, 10);
        sViewsWithIds.put(R.id.cta_divider, 11);
        sViewsWithIds.put(R.id.horizontal_progress_bar, 12);
        sViewsWithIds.put(R.id.download_voucher, 13);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x10 requests a full refresh and bit 0x8 marks a presenter change. The initial all-ones
     * value never reaches executeBindings, because the constructor's invalidateAll overwrites it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TripDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 14-element array: slots 1 to 3 are
        // tagged views, 4 to 6 are included bindings and 7 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TripDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, so moving a view to
        // another slot means changing both the static tables and this argument list; 3 is the
        // local field count handed to ViewDataBinding.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (View) bindings[10]
                , (View) bindings[11]
                , (RecyclerView) bindings[7]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[13]
                , (EmptyCtaAltBinding) bindings[6]
                , (ContentLoadingProgressBar) bindings[12]
                , (View) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (ShimmerTripDetailBinding) bindings[5]
                , (View) bindings[9]
                , (TouchBackBinding) bindings[4]
        );
        // Clears the tags that mapBindings matched on, now that the views are held in fields.
        this.moreIcon.setTag(null);
        this.downloadTicketButton.setTag(null);
        this.secondDownloadTicketButton.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 3);
        // Each listener's index selects its case in onItemClick. executeBindings gives index 1 to
        // moreIcon, index 3 to downloadTicketButton and index 2 to secondDownloadTicketButton.
        mCallback2 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 2);
        // Runs after the listeners exist, so the first executeBindings pass, scheduled here with
        // flags 0x10, can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so earlier bits such as 0x8 are dropped; 0x10 alone
            // already makes executeBindings do everything it can do.
            mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so a full refresh reaches the toolbar,
        // skeleton and empty state views as well.
        toolbarBinding.invalidateAll();
        skeletonBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means this binding still has work; otherwise the includes are asked
            // in turn, and the first one with pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (skeletonBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 10, so a caller can tell the variable does not
        // belong to this layout. A null value passes the cast, while an object of another type
        // throws ClassCastException.
        boolean variableSet = true;
        // 10 is the id of the bound presenter variable
        if (10 == variableId) {
            setPresenter((BaseTripDetailFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BaseTripDetailFragment Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to take and clear the flags,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of bindable property 10, then schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives the included bindings the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        skeletonBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means any bit set after this
            // point waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTripDetailFragment presenter = this.presenter;
        // Listeners are attached only on a full refresh. For example, after the constructor the
        // flags are 0x10 and all three are set, while a later setPresenter alone leaves 0x8 and
        // they stay as they are.
        if ((dirtyFlags & 0x10L) != 0) {
            this.moreIcon.setOnClickListener(mCallback2);
            this.downloadTicketButton.setOnClickListener(mCallback1);
            this.secondDownloadTicketButton.setOnClickListener(mCallback3);
        }
        // The included bindings run after this binding's own views, so they apply their pending
        // changes in the same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(skeletonBinding);
        executeBindingsOn(emptyStateBinding);
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // An index outside 1 to 3 does nothing, and a null presenter makes any click a no-op.
        switch (callbackArg_0) {
            case 1: {
                BaseTripDetailFragment presenter = this.presenter;
                if (presenter != null) {
                    presenter.showCategoryMenu();
                }
                break;
            }
            // Indexes 2 and 3 (secondDownloadTicketButton and downloadTicketButton) both start the ticket download.
            case 2: {
                BaseTripDetailFragment presenter = this.presenter;
                if (presenter != null) {
                    presenter.handleDownloadTicketAction();
                }
                break;
            }
            case 3: {
                BaseTripDetailFragment presenter = this.presenter;
                if (presenter != null) {
                    presenter.handleDownloadTicketAction();
                }
                break;
            }
        }
    }
}
