/*
 * Binds the order error layout: it maps the root, retry button, image, title and description into
 * slots, and sends retry clicks to OrderErrorActivity.onActionClick. Construction fills a
 * five-slot array with mapBindings. It creates an IndexedClickListener with this binding as its
 * callback and source id 1. It then calls invalidateAll, so the first executeBindings pass
 * attaches that listener to the retry button. setActivity only stores the activity and flags a
 * change. The click handler reads the field at click time, so with no activity set a click does
 * nothing.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;

public class OrderErrorBinding extends OrderErrorBaseBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private final ConstraintLayout mRootLayout;

    private final View.OnClickListener mCallback;

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slot indices: image to 2, title to 3, description to 4. Slots 0 (root)
        // and 1 (retry button) are filled without entries here, and the constructor later clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    public OrderErrorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // The retry button and root carried tags that mapBindings used to locate them; clearing
        // the tags afterwards leaves those views tag-free.
        this.retryButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // Called last, once every field the binding passes use has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only bit 0x2, the bit executeBindings tests before attaching
            // the click listener.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the activity variable; any other id is not handled here and the method returns
        // false so the caller knows it was ignored.
        if (10 == variableId) {
            setActivity((co.belrario.play.global.activity.OrderErrorActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable co.belrario.play.global.activity.OrderErrorActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 10 before scheduling the rebind that the 0x1 flag asks
        // for.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made while bindings run sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.global.activity.OrderErrorActivity activity = this.activity;
        // setActivity alone sets only 0x1, so the listener is not re-attached. It does not need to
        // be, because the callback looks the activity up when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(mCallback);
        }
    }

    // callback impl
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // Copies the field to a local so the null check and the call act on the same reference
        // even if setActivity runs meanwhile.
        co.belrario.play.global.activity.OrderErrorActivity activity = this.activity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // Reached only when an activity is set; otherwise the click is dropped without error.
            activity.onActionClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
