/*
 * Concrete binding for the train order card. The static tables place four includes in slots 1 to 4
 * and the title and divider in slots 5 and 6, and the private constructor casts those slots into
 * the parent's fields. No variables are declared, so each operation forwards to the four included
 * bindings in the same order. mDirtyFlags, accessed under synchronized(this), is the only state of
 * its own.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class TrainDetailItemBindingImpl extends TrainDetailItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 both use train_order_section_item, so only the constructor's casts decide
        // which one is the return section. The size is 7, counting the root, four includes and two
        // id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"train_order_section_item", "train_order_section_item", "order_type_layout_item", "header_price_section"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.train_order_section_item, R.layout.train_order_section_item, R.layout.order_type_layout_item, R.layout.header_price_section});
        // order_title is matched to slot 5 and dash_line to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 5);
        sViewsWithIds.put(R.id.dash_line, 6);
    }

    /**
     * A nonzero value signals pending work. The starting -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    /**
     * The outer LinearLayout from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The 7-slot array has to exist before the super call, which takes the mapped views as
     * arguments.
     */
    public TrainDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 fills trainOrderSection, 2 returnTrainOrderSection, 3 orderTypeLayout, 4
     * headerPriceSection, 5 orderTitle and 6 dashLine. Keep this in step with the static tables.
     */
    private TrainDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                       Object[] _bindings) {
        super(_bindingComponent, _root, 4, (RelativeLayout) _bindings[6], (OrderDetailBindingBase) _bindings[1],
                (TextView) _bindings[5], (OrderHeaderBinding) _bindings[3], (TotalPriceBinding) _bindings[4],
                (OrderDetailBindingBase) _bindings[2]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // Drops the tag that marked this view for mapping, then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Dirty from the start, so the first pass binds all four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by the same lock that executeBindings takes.
            mDirtyFlags = 0x10L;
        }
        // All four children are marked, then one rebind is requested for this binding.
        trainOrderSection.invalidateAll();
        returnTrainOrderSection.invalidateAll();
        orderTypeLayout.invalidateAll();
        headerPriceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (trainOrderSection.hasPendingBindings()) {
            return true;
        }
        if (returnTrainOrderSection.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (headerPriceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch (variableId) {
            default:
                return true;
        }
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class records the owner, and each included binding receives the same one.
        super.setLifecycleOwner(lifecycleOwner);
        trainOrderSection.setLifecycleOwner(lifecycleOwner);
        returnTrainOrderSection.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        headerPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so an invalidation that follows
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes each included binding's pending work in field order. There is no local
        // expression work.
        executeBindingsOn(trainOrderSection);
        executeBindingsOn(returnTrainOrderSection);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(headerPriceSection);
    }
}
