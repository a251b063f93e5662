/*
 * Creates a binding for the navigation layout and puts its views into the fields of
 * HomeBaseBinding. mapBindings walks the inflated tree once and fills three slots: the coordinator
 * root in slot 0, the nav_host_container frame in slot 1 and the bottom navigation view in slot 2.
 * These are cast in that order into the base arguments. There are no variables; mDirtyFlags only
 * records whether a rebind is pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationBinding extends HomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2, and the array size below is 3.
        sViewsWithIds.put(R.id.nav_host_container, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    public NavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private NavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are passed as slots 1, 2, 0. A view of a different type at either id throws
        // ClassCastException here.
        super(bindingComponent, view, 0
            , (FrameLayout) bindings[1]
            , (BottomNavigationView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            );
        // Clears the plain tag on the bottomNavigation field before setRootTag stores this binding
        // on the root view.
        this.bottomNavigation.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                // Clearing the flag under the lock ends the pending state that hasPendingBindings
                // reports.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
