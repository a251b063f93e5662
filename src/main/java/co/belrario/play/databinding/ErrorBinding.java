/*
 * Binds a layout whose relative-layout root holds two images and three text views into
 * ErrorBaseBinding, with no bindable variables. mapBindings fills a six-slot array, and the
 * private constructor casts each slot to its field. The dirty flags only record whether the
 * initial pass is still pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class ErrorBinding extends ErrorBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 come from these ids, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_background_image, 1);
        sViewsWithIds.put(R.id.error_icon, 2);
        sViewsWithIds.put(R.id.error_message, 3);
        sViewsWithIds.put(R.id.error_message_bottom, 4);
        sViewsWithIds.put(R.id.error_message_top, 5);
    }

    private long mDirtyFlags = -1L;

    public ErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 becomes errorLayout, passed third to match the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // errorLayout is the root here, so this clears the root's layout tag before setRootTag
        // attaches the binding.
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Collapses any pending bits to the single full-rebind bit and schedules a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is what lets hasPendingBindings turn false after the
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
