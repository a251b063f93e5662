/*
 * Binds a shimmer skeleton list. Its root layout becomes the base's imageContainer, and the same
 * item layout is included twice inside an inner container. The constructor maps five slots, hands
 * the root and the shimmer view to the base, wraps the two includes as child bindings and requests
 * a first bind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on both children, so the pair is invalidated, checked, given an owner and bound together
 * with the parent.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class LandingSkeletonListBinding extends LandingSkeletonBaseBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    static {
        // Slot 1 is the parent of two includes of the same layout, placed at slots 2 and 3. The
        // name, slot and layout arrays are matched by position.
        sIncludes.setIncludes(1, new String[] {"skeleton_landing_item",
                "skeleton_landing_item"},
                new int[] {2, 3},
                new int[] {R.layout.skeleton_landing_item, R.layout.skeleton_landing_item});
    }

    @Nullable
    private final static SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shimmer_view_container, 4);
    }

    private final LinearLayout listContainer;
    private final ProviderLogoBinding firstSkeleton;
    private final ProviderLogoBinding secondSkeleton;

    private long dirtyFlags = -1L;

    public LandingSkeletonListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the inner container, 2 and 3 the included bindings, and 4
        // the shimmer view found by the id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LandingSkeletonListBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (ShimmerFrameLayout) bindings[4]);

        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);

        this.firstSkeleton = (ProviderLogoBinding) bindings[2];
        // Each include is registered as a contained binding of this one.
        setContainedBinding(this.firstSkeleton);
        this.secondSkeleton = (ProviderLogoBinding) bindings[3];
        setContainedBinding(this.secondSkeleton);
        this.imageContainer.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Children are invalidated before the rebind request, so the coming pass finds them dirty
        // too.
        this.firstSkeleton.invalidateAll();
        this.secondSkeleton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own flag or either child's flag is set. It returns
        // false only when all three are clear.
        if (this.firstSkeleton.hasPendingBindings()) {
            return true;
        }
        if (this.secondSkeleton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children receive the same lifecycle owner as the parent.
        this.firstSkeleton.setLifecycleOwner(lifecycleOwner);
        this.secondSkeleton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each child's pending bindings run inside the parent's pass.
        executeBindingsOn(this.firstSkeleton);
        executeBindingsOn(this.secondSkeleton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
