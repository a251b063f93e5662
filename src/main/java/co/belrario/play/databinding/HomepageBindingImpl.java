/*
 * Binds the landing-page layout. The constructor resolves the root, two included sub-layouts and
 * nine id'd views into one slot array and hands them to LandingPageBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding's own dirty
 * flags and then forward to messageBinding and messageUpdateBinding, so the included bindings
 * refresh in step with this one. The dirty-flag field is shared between those methods and guarded
 * by synchronizing on this.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class HomepageBindingImpl extends LandingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // The slot array has 12 entries. Slot 0 is the root, slots 1 and 2 are the includes, and
        // slots 3 to 11 are the id'd views below. This size must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes hang off the root (slot 0). "message_layout" fills slot 1 and
        // "message_update_layout" fills slot 2, each paired with its layout resource by array
        // position.
        sIncludes.setIncludes(
            0
            , new String[] {"message_layout", "message_update_layout"}
            , new int[] {1, 2}
            , new int[] {R.layout.message_layout, R.layout.message_update_layout});
        // Keys are view ids and values are slot indexes into the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_color_background, 3);
        sViewsWithIds.put(R.id.homepage_rv, 4);
        sViewsWithIds.put(R.id.floating_product_card, 5);
        sViewsWithIds.put(R.id.floating_product_list, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.inbox, 8);
        sViewsWithIds.put(R.id.badge_background, 9);
        sViewsWithIds.put(R.id.inbox_badge_count, 10);
        sViewsWithIds.put(R.id.toolbar_elevation, 11);
    }


    public HomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow LandingPageBinding's parameter order, not slot order: slot 9 fills
        // badgeBackground and slot 3 fills headerColorBackground.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[3]
                , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (co.belrario.play.databinding.CloseMessageBaseBinding) bindings[1]
                , (co.belrario.play.databinding.ActionUpdateBaseBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[7]
                , (android.view.View) bindings[11]
        );
        // Slot 0 is the ConstraintLayout root. It is kept in a private field because the base
        // class has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Runs last, once every field is assigned, because it touches both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags, including the all-ones start value, with the single
                // full-invalidate bit.
                mDirtyFlags = 0x8L;
        }
        messageBinding.invalidateAll();
        messageUpdateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the included bindings are asked outside it.
            // Any one of them pending makes the whole tree pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        if (messageUpdateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the only id accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not handled.
        if (20 == variableId) {
            setViewModel((co.belrario.play.global.viewmodel.LandingPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.belrario.play.global.viewmodel.LandingPageViewModel ViewModel) {
        // Only stores the view model in the base-class field.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded so the included bindings observe under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        messageBinding.setLifecycleOwner(lifecycleOwner);
        messageUpdateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock. A bit set by another thread
            // after this point survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Included bindings run in a fixed order: messageBinding first, then messageUpdateBinding.
        executeBindingsOn(messageBinding);
        executeBindingsOn(messageUpdateBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
