/*
 * Finds the eleven views of the flight suggestion layout under a root ConstraintLayout and hands
 * them to FlightSuggestionBinding. The static table maps each view id to a slot, mapBindings fills
 * a twelve-slot array with the root in slot 0, and the private constructor casts each slot into
 * the superclass argument order. The layout binds no variables, so the dirty-flag methods only
 * track whether a rebind pass is still pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class FlightSuggestionBindingImpl extends FlightSuggestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slots 1 to 11 are used and
     * slot 0 is kept for the root, which is why the constructor below passes a size of 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_suggestion_icon, 1);
        sViewsWithIds.put(R.id.first_suggestion, 2);
        sViewsWithIds.put(R.id.second_suggestion_icon, 3);
        sViewsWithIds.put(R.id.second_suggestion, 4);
        sViewsWithIds.put(R.id.first_suggestion_currency, 5);
        sViewsWithIds.put(R.id.second_suggestion_currency, 6);
        sViewsWithIds.put(R.id.first_suggestion_price, 7);
        sViewsWithIds.put(R.id.second_suggestion_price, 8);
        sViewsWithIds.put(R.id.second_suggestion_loading, 9);
        sViewsWithIds.put(R.id.first_suggestion_loading, 10);
        sViewsWithIds.put(R.id.suggestion_vertical_divider, 11);
    }
    private final ConstraintLayout root;

    /**
     * Starts with all bits set, so the binding counts as pending from construction. The
     * invalidateAll call at the end of the constructor then replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FlightSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FlightSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. For example,
        // R.id.first_suggestion_icon sits in slot 1 but is passed third, into firstSuggestionIcon.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[11]
            );
        this.root = (ConstraintLayout) bindings[0];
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
