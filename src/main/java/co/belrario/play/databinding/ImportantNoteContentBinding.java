/*
 * Builds an ImportantNoteBinding from a 3-slot mapped array: the ConstraintLayout root in slot 0,
 * title_note in slot 1 and description_note in slot 2. It keeps its own root reference, because
 * the parent declares none. It runs the same dirty-flag cycle as the other bindings without
 * binding any values.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

public class ImportantNoteContentBinding extends ImportantNoteBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ImportantNoteContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 ids plus the root slot give 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImportantNoteContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to descriptionNote and slot 1 to titleNote, in the parent's parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root view found by mapBindings.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind.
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. The views keep whatever text they already have.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.belrario.play.R.id.title_note, 1);
        sViewsWithIds.put(co.belrario.play.R.id.description_note, 2);
    }

}
