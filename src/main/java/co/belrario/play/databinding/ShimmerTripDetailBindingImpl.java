/*
 * Builds a trip-detail placeholder from three nested bindings, one header item and two order
 * items, included inside a LinearLayout container. The static include table tells mapBindings to
 * create the child bindings in slots 2 to 4, and the constructor registers each one as a contained
 * binding. From then on, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all three children. This keeps the parent and the children dirty, owned and
 * bound together. The class binds no variables of its own.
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

public class ShimmerTripDetailBindingImpl extends ShimmerTripDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses six slots: 0 is the root, 1 the container, 2 to 4 the included items and 5 the
        // shimmer view. The includes are declared on slot 1, so the three child layouts are looked
        // up inside the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"skeleton_trip_header_item", "skeleton_trip_detail_order_item", "skeleton_trip_detail_order_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.skeleton_trip_header_item, R.layout.skeleton_trip_detail_order_item,
                R.layout.skeleton_trip_detail_order_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
    }

    private long mDirtyFlags = -1L;

    public ShimmerTripDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShimmerTripDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[5]
            );
        // These private finals are assigned once here, before the invalidateAll call below, which
        // dereferences them. Moving that call above these assignments would reach null children.
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.headerItem = (SkeletonTripHeaderItemBinding) bindings[2];
        setContainedBinding(this.headerItem);
        this.firstOrderItem = (SkeletonTripDetailOrderItemBinding) bindings[3];
        setContainedBinding(this.firstOrderItem);
        this.secondOrderItem = (SkeletonTripDetailOrderItemBinding) bindings[4];
        setContainedBinding(this.secondOrderItem);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        headerItem.invalidateAll();
        firstOrderItem.invalidateAll();
        secondOrderItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first pending source it finds, checking its own flags first and then
        // the children in declaration order. It returns false only when all four are clean.
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        if (firstOrderItem.hasPendingBindings()) {
            return true;
        }
        if (secondOrderItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
        firstOrderItem.setLifecycleOwner(lifecycleOwner);
        secondOrderItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After this binding's flags are cleared, each child runs its own pending pass through
        // executeBindingsOn, in header, first, second order.
        executeBindingsOn(headerItem);
        executeBindingsOn(firstOrderItem);
        executeBindingsOn(secondOrderItem);
    }
    private final LinearLayout contentContainer;
    private final SkeletonTripHeaderItemBinding headerItem;
    private final SkeletonTripDetailOrderItemBinding firstOrderItem;
    private final SkeletonTripDetailOrderItemBinding secondOrderItem;
}
