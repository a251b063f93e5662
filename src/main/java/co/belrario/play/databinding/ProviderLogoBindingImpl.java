/*
 * Fills ProviderLogoBinding from a view tree. mapBindings places the root in slot 0 and the four
 * ids from the static table in slots 1 to 4, and the constructor casts them into the superclass
 * order. The layout binds no variables, so the remaining methods only keep a dirty flag for the
 * pending-rebind check.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class ProviderLogoBindingImpl extends ProviderLogoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.provider_logo_background, 1);
        sViewsWithIds.put(R.id.title_2, 2);
        sViewsWithIds.put(R.id.provider_name, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private long mDirtyFlags = -1L;

    public ProviderLogoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four ids in sViewsWithIds. Any id added to the table
        // needs this count raised to cover its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProviderLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in table order. provider_name is slot 3 but the third argument, and
        // title_2 is slot 2 but goes last, into title2.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            );
        // Clears the root view's tag before setRootTag attaches this binding to it.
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
