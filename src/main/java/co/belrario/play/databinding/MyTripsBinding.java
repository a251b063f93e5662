/*
 * Declares the trips layout's views, its skeleton and empty-state included bindings, and a
 * MyTripsFragment variable. It also provides the inflate methods that return a concrete binding
 * for the layout. Unlike the other bindings here, the root ConstraintLayout is a public field
 * filled by the subclass. Included bindings are registered as contained as soon as they are
 * stored.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrario.play.R;
import co.belrario.play.homepage.fragment.MyTripsFragment;

public abstract class MyTripsBinding extends ViewDataBinding {
  /**
   * Set through a subclass's setFragment; null until then.
   */
  protected MyTripsFragment mFragment;

  @NonNull
  public final RecyclerView businessTripList;

  @NonNull
  public final EmptyCtaAltBinding emptyStateBinding;

  @NonNull
  public final TextView guestTitle;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recentTripList;

  /**
   * Filled from slot 0 by the subclass, so it is the layout root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerTripListBinding skeletonBinding;

  @NonNull
  public final View snackBarAnchor;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View toolbarBackground;

  protected MyTripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView businessTripList, EmptyCtaAltBinding emptyStateBinding, TextView guestTitle,
      TextView listTitle, SwipeRefreshLayout pullToRefresh, RecyclerView recentTripList,
      ConstraintLayout rootLayout, ImageView searchIcon, ShimmerTripListBinding skeletonBinding,
      View snackBarAnchor, TextView titleView, View toolbarBackground) {
    // The local field count goes to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripList = businessTripList;
    this.emptyStateBinding = emptyStateBinding;
    // Registering right after assignment keeps the contained binding non-null when
    // setContainedBinding reads it.
    setContainedBinding(this.emptyStateBinding);
    this.guestTitle = guestTitle;
    this.listTitle = listTitle;
    this.pullToRefresh = pullToRefresh;
    this.recentTripList = recentTripList;
    this.rootLayout = rootLayout;
    this.searchIcon = searchIcon;
    this.skeletonBinding = skeletonBinding;
    // The skeleton include is registered the same way.
    setContainedBinding(this.skeletonBinding);
    this.snackBarAnchor = snackBarAnchor;
    this.titleView = titleView;
    this.toolbarBackground = toolbarBackground;
  }

  /**
   * Implemented by the concrete binding, which decides what storing the fragment triggers.
   */
  public abstract void setFragment(@Nullable MyTripsFragment fragment);

  @NonNull
  public static MyTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_my_trips and casts the binding created for it to this base type.
    return (MyTripsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_trips, root, attachToRoot, component);
  }
}
