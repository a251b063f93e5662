/*
 * Binds a layout whose root LinearLayout holds a Lottie animation view and a title text view, and
 * exposes both through the AnimationTitleBindingBase fields. The constructor maps the views into a
 * three-slot array, passes slots 1 and 2 to the base, clears the root's tag and marks the binding
 * dirty. After that, a rebind pass only clears the dirty flag, and setVariable accepts any id
 * without storing anything.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationTitleBinding extends AnimationTitleBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the array that mapBindings fills. Slot 0 is kept for the
        // root view, so the array size passed below is 3.
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    /**
     * Starts with all bits set. The invalidateAll call in the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public AnimationTitleBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnimationTitleBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {

        super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means an invalidateAll that runs at the same
            // time is either seen by this pass or left for the next one. After this,
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
