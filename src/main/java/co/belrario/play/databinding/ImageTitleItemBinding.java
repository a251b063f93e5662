/*
 * Concrete binding for the image-and-title layout. The constructor maps the inflated tree into
 * three slots, gives slots 1 and 2 to the base as image and title, keeps slot 0 as the root
 * layout, and then asks for a first bind. It holds no data variables, so its dirty flag only marks
 * that a pass is pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class ImageTitleItemBinding extends ImageTitleBaseBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers are the indexes the constructor casts, so both must change together.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ImageTitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTitleItemBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending state collapses to the one full-rebind bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock that invalidateAll takes, so
            // hasPendingBindings reports false once the pass has started.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
