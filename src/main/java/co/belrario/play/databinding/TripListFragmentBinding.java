/*
 * Declares the views of the trip list layout and a bindable fragment variable, and inflates that
 * layout into a binding. The constructor stores each view and attaches the three included bindings
 * (empty state, skeleton list and toolbar) to this binding as their container. Subclasses supply
 * setFragment.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.BaseTripListFragment;

public abstract class TripListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EmptyCtaAltBinding emptyStateTrip;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView search;
    @NonNull
    public final ShimmerTripListBinding skeletonTripList;
    @NonNull
    public final View snackBarAnchor;
    @NonNull
    public final TouchBackBinding toolbar;
    @NonNull
    public final RecyclerView tripList;
    @Bindable
    protected BaseTripListFragment fragment;

    protected TripListFragmentBinding(Object bindingComponent, View view, int localFieldCount, EmptyCtaAltBinding emptyStateTrip, SwipeRefreshLayout pullToRefresh, ConstraintLayout root,
                                      ImageView search, ShimmerTripListBinding skeletonTripList, View snackBarAnchor, TouchBackBinding toolbar, RecyclerView tripList) {
        // localFieldCount passes straight through to ViewDataBinding.
        super(bindingComponent, view, localFieldCount);
        this.emptyStateTrip = emptyStateTrip;
        // Attaches the included binding to this one as its container; the same call follows each
        // of the three included fields.
        setContainedBinding(this.emptyStateTrip);
        this.pullToRefresh = pullToRefresh;
        this.root = root;
        this.search = search;
        this.skeletonTripList = skeletonTripList;
        setContainedBinding(this.skeletonTripList);
        this.snackBarAnchor = snackBarAnchor;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.tripList = tripList;
    }

    @NonNull
    public static TripListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_trip_list and returns its binding; when attachToRoot is true, the
        // inflated layout is also added to root.
        return ViewDataBinding.<TripListFragmentBinding>inflateInternal(inflater, R.layout.fragment_trip_list, root, attachToRoot, component);
    }

    /**
     * Declared here because the binding variable is typed at this level, while how it is stored is
     * left to the subclass.
     */
    public abstract void setFragment(@Nullable BaseTripListFragment fragment);
}
