/*
 * Does the same view lookup as FlightSuggestionBindingImpl for the same eleven ids, but fills
 * FlightSuggestionsBinding. It passes the root ConstraintLayout from slot 0 as a twelfth
 * constructor argument instead of keeping it in a private field. mapBindings fills twelve slots
 * from the static id table, the constructor casts them into the superclass order, and
 * invalidateAll schedules the first pass. With no variables declared, the remaining methods only
 * set, test and clear mDirtyFlags.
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

public class FlightSuggestionsBindingImpl extends FlightSuggestionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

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

    private long mDirtyFlags = -1L;

    public FlightSuggestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FlightSuggestionsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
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
            , (ConstraintLayout) bindings[0]
            );
        // root here is the inherited field filled from slot 0 by the super call above, so this
        // line must run after super returns.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks ViewDataBinding to schedule a rebind that
     * later runs executeBindings.
     */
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

    /**
     * Takes and clears the flags under the same lock invalidateAll uses. hasPendingBindings
     * therefore returns false after a pass until the next invalidate. No views are updated because
     * no expressions are bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
