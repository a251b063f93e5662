/*
 * Exposes three views of one layout, a frame layout, a bottom navigation view and a coordinator
 * layout, as final fields that a concrete binding sets once through the protected constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class HomeBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Passes localFieldCount to the base class unchanged and stores each view as given.
     */
    protected HomeBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, BottomNavigationView bottomNavigation
            , CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.coordinator = coordinator;
    }
}
