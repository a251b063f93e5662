package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.homepage.fragment.BaseTripDetailFragment;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for the trip detail layout. The concrete subclass is chosen when the layout is
 * inflated.
 */
public abstract class TripDetailFragmentBinding extends ViewDataBinding {
  public final MaterialButton buttonOne;

  public final MaterialButton buttonThree;

  public final MaterialButton buttonTwo;

  public final ImageView backIcon;

  public final View dividerView;

  public final ConstraintLayout contentLayout;

  public final View footerView;

  public final View headerView;

  public final ShimmerTripDetailBinding headerBinding;

  public final View overlayView;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView tripRecycler;

  public final EmptyCtaAltBinding emptyStateBinding;

  public final TouchBackBinding toolbarBinding;

  /**
   * The presenter variable is written only through the subclass's setPresenter.
   */
  protected BaseTripDetailFragment presenter;

  /**
   * Subclasses pass views in this exact parameter order. The three included bindings are
   * registered as contained below.
   */
  protected TripDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, View headerView, View overlayView, RecyclerView tripRecycler,
      MaterialButton buttonOne, MaterialButton buttonTwo, MaterialButton buttonThree,
      EmptyCtaAltBinding emptyStateBinding, ContentLoadingProgressBar progressBar, View dividerView,
      ConstraintLayout contentLayout, ShimmerTripDetailBinding headerBinding, View footerView,
      TouchBackBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.headerView = headerView;
    this.overlayView = overlayView;
    this.tripRecycler = tripRecycler;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.emptyStateBinding = emptyStateBinding;
    setContainedBinding(this.emptyStateBinding);
    this.progressBar = progressBar;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    setContainedBinding(this.headerBinding);
    this.footerView = footerView;
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
  }

  public abstract void setPresenter(BaseTripDetailFragment presenter);

  public static TripDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only while fragment_trip_detail is bound to this class. Passing
    // attachToParent true adds the root to parent.
    return (TripDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.fragment_trip_detail, parent, attachToParent, component);
  }

}
