/*
 * Abstract binding for the trip detail screen. It keeps references to the screen's views and three
 * included bindings, holds a BaseTripDetailFragment as presenter, and offers static inflate
 * methods that build a binding from the fragment_trip_detail layout. setPresenter is left to a
 * subclass. The three-argument inflate delegates to the four-argument one with the data binding
 * library's default component. That overload asks ViewDataBinding to inflate the layout and casts
 * the result to this type.
 */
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

public abstract class TripDetailFragmentBinding extends ViewDataBinding {
  public final MaterialButton downloadTicketButton;

  public final MaterialButton downloadVoucherButton;

  public final MaterialButton secondDownloadTicketButton;

  public final ImageView moreIcon;

  public final View popupMenuAnchor;

  public final ConstraintLayout contentLayout;

  public final View snackBarAnchor;

  public final View ctaBackground;

  /**
   * Included layout binding; like the empty-state and toolbar bindings, it is registered as
   * contained in the constructor.
   */
  public final ShimmerTripDetailBinding skeletonBinding;

  public final View ctaDivider;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView tripRecycler;

  public final EmptyCtaAltBinding emptyStateBinding;

  public final TouchBackBinding toolbarBinding;

  /**
   * Presenter variable, set only through the abstract setPresenter.
   */
  protected BaseTripDetailFragment presenter;

  protected TripDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moreIcon, View ctaBackground, View ctaDivider, RecyclerView tripRecycler,
      MaterialButton downloadTicketButton, MaterialButton secondDownloadTicketButton, MaterialButton downloadVoucherButton,
      EmptyCtaAltBinding emptyStateBinding, ContentLoadingProgressBar progressBar, View popupMenuAnchor,
      ConstraintLayout contentLayout, ShimmerTripDetailBinding skeletonBinding, View snackBarAnchor,
      TouchBackBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreIcon = moreIcon;
    this.ctaBackground = ctaBackground;
    this.ctaDivider = ctaDivider;
    this.tripRecycler = tripRecycler;
    this.downloadTicketButton = downloadTicketButton;
    this.secondDownloadTicketButton = secondDownloadTicketButton;
    this.downloadVoucherButton = downloadVoucherButton;
    this.emptyStateBinding = emptyStateBinding;
    // Each included binding is registered right after it is assigned: empty state, skeleton and
    // toolbar.
    setContainedBinding(this.emptyStateBinding);
    this.progressBar = progressBar;
    this.popupMenuAnchor = popupMenuAnchor;
    this.contentLayout = contentLayout;
    this.skeletonBinding = skeletonBinding;
    setContainedBinding(this.skeletonBinding);
    this.snackBarAnchor = snackBarAnchor;
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
  }

  public abstract void setPresenter(BaseTripDetailFragment presenter);

  /**
   * attachToParent follows LayoutInflater: when true, the inflated root is added to parent.
   */
  public static TripDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only when the layout's binding is a TripDetailFragmentBinding subclass;
    // otherwise it throws ClassCastException.
    return (TripDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.fragment_trip_detail, parent, attachToParent, component);
  }

}
