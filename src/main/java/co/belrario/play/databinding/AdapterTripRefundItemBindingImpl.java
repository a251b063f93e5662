/*
 * Concrete binding for the refund item layout, whose root is a CardView. The constructor maps the
 * root and four id-mapped views into an array, passes them to the base class, clears the root's
 * tag and requests a first pass. With no variables, its only state is a dirty flag guarded by the
 * object lock, which invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class AdapterTripRefundItemBindingImpl extends AdapterTripRefundItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots: refund_title 1, divider 2, refund_rule_list 3, refund_request 4; slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.refund_title, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.refund_rule_list, 3);
        sViewsWithIds.put(R.id.refund_request, 4);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView root;

    private long dirtyFlags = -1;

    public AdapterTripRefundItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterTripRefundItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order of divider, request, rule list and title,
        // hence slots 2, 4, 3, 1.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
