/*
 * Builds a trip-list placeholder from six copies of the same skeleton list item, included inside a
 * LinearLayout container. The static include table makes mapBindings create the six child bindings
 * in slots 2 to 7, and the constructor registers each one as contained. Invalidating, checking for
 * pending work, setting the lifecycle owner and executing are each repeated on all six children,
 * in first-to-sixth order. The parent declares no variables, so its own state is just mDirtyFlags.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerTripListBindingImpl extends ShimmerTripListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses nine slots: root 0, container 1, items 2 to 7 and shimmer view 8. The three arrays
        // below match by position, so the name, target slot and layout id at index k describe item
        // k+1; each needs six entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"skeleton_trip_list_item", "skeleton_trip_list_item", "skeleton_trip_list_item", "skeleton_trip_list_item", "skeleton_trip_list_item", "skeleton_trip_list_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.skeleton_trip_list_item, R.layout.skeleton_trip_list_item,
                R.layout.skeleton_trip_list_item, R.layout.skeleton_trip_list_item,
                R.layout.skeleton_trip_list_item, R.layout.skeleton_trip_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 8);
    }

    private long mDirtyFlags = -1L;

    public ShimmerTripListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 covers the highest slot, 8, which the shimmer view uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShimmerTripListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[8]
            );
        // Slot 1 is the container that holds the includes; its tag is cleared like the root's.
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        // The item fields are assigned before the invalidateAll call at the end of the
        // constructor, which calls into each of them.
        this.firstItem = (SkeletonTripListItemBinding) bindings[2];
        setContainedBinding(this.firstItem);
        this.secondItem = (SkeletonTripListItemBinding) bindings[3];
        setContainedBinding(this.secondItem);
        this.thirdItem = (SkeletonTripListItemBinding) bindings[4];
        setContainedBinding(this.thirdItem);
        this.fourthItem = (SkeletonTripListItemBinding) bindings[5];
        setContainedBinding(this.fourthItem);
        this.fifthItem = (SkeletonTripListItemBinding) bindings[6];
        setContainedBinding(this.fifthItem);
        this.sixthItem = (SkeletonTripListItemBinding) bindings[7];
        setContainedBinding(this.sixthItem);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets its own flags under the lock, then invalidates each child before scheduling this
     * binding's rebind. The next executeBindings then handles the parent and all children
     * together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        sixthItem.invalidateAll();
        requestRebind();
    }

    /**
     * Stops at the first pending source, checking its own flags first and then the first to sixth
     * item. For example, a clean parent with only fifthItem pending returns true after five child
     * checks.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to all six items so each one gets the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        fifthItem.setLifecycleOwner(lifecycleOwner);
        sixthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Clears its own flags under the lock, then runs each item's pending bindings through
     * executeBindingsOn, in first to sixth order.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(sixthItem);
    }
    private final LinearLayout contentContainer;
    private final SkeletonTripListItemBinding firstItem;
    private final SkeletonTripListItemBinding secondItem;
    private final SkeletonTripListItemBinding thirdItem;
    private final SkeletonTripListItemBinding fourthItem;
    private final SkeletonTripListItemBinding fifthItem;
    private final SkeletonTripListItemBinding sixthItem;
}
