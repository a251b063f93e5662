/*
 * Fills SkeletonTripListItemBinding from one skeleton list row: a RelativeLayout root and seven
 * views found by id, a divider View and six placeholder images. mapBindings places them in eight
 * slots according to the static table, and the constructor casts them into the superclass order.
 * ShimmerTripListBindingImpl holds six of these and forwards its invalidate, pending, lifecycle
 * and execute calls to each one. With no variables, this binding's own state is only mDirtyFlags.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class SkeletonTripListItemBindingImpl extends SkeletonTripListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.provider_logo_background, 1);
        sViewsWithIds.put(R.id.provider_logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.provider_name, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.product_type, 6);
        sViewsWithIds.put(R.id.order, 7);
    }

    private long mDirtyFlags = -1L;

    public SkeletonTripListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SkeletonTripListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow the table order. The divider from slot 5 comes first after the
        // root, followed by order from slot 7 and then product_type from slot 6.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (View) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    }
}
