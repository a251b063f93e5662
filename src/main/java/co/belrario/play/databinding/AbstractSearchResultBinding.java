/*
 * Declares the abstract binding for a search-result screen: a final reference per view plus five
 * included sub-layout bindings. The constructor takes 23 positional view arguments and stores each
 * one in its matching field. It registers each included binding (emptyStateTrip, errorLayout,
 * filterSortLayout, toolbarFromTo, suggestionLayout) with setContainedBinding so this binding
 * becomes its container.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.widget.IRANSansTextView;

/**
 * There are no nullness annotations and no checks in the constructor, so every field holds exactly
 * what the subclass passed.
 */
public abstract class AbstractSearchResultBinding extends ViewDataBinding {
  public final View departingElevation;
  public final TextView departureCurrency;
  public final RelativeLayout departureLayout;
  public final TextView departurePrice;
  public final TextView departureTrainInfo;
  public final TextView departureTxt;
  public final EmptyCtaAltBinding emptyStateTrip;
  public final ErrorStateBinding errorLayout;
  public final View fakeView;
  public final FilterBarBinding filterSortLayout;
  public final FrameLayout firstFrag;
  public final ContentLoadingProgressBar horizontalProgressBar;
  public final ImageView pinList;
  public final View pinListCompare;
  public final IRANSansTextView pinNumber;
  public final RelativeLayout rootLayout;
  public final FrameLayout secondFragment;
  public final RelativeLayout containerLayout;
  public final View suggestionElevation;
  public final TripItemBindingBase toolbarFromTo;
  public final RecyclerView trainRecyclerView;
  public final TextView trainTicketTitle;
  public final FlightSuggestionBinding suggestionLayout;
  /**
   * Argument order matters and types do not guard it. departurePrice, departureTrainInfo and
   * departureTxt are three TextViews in a row, and rootLayout and containerLayout are
   * RelativeLayouts only two places apart, so swapped arguments still compile.
   */
  protected AbstractSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View departingElevation, TextView departureCurrency, RelativeLayout departureLayout,
      TextView departurePrice, TextView departureTrainInfo, TextView departureTxt,
      EmptyCtaAltBinding emptyStateTrip, ErrorStateBinding errorLayout, View fakeView,
      FilterBarBinding filterSortLayout, FrameLayout firstFrag,
      ContentLoadingProgressBar horizontalProgressBar, ImageView pinList, View pinListCompare,
      IRANSansTextView pinNumber, RelativeLayout rootLayout, FrameLayout secondFragment,
      RelativeLayout containerLayout, View suggestionElevation, TripItemBindingBase toolbarFromTo,
      RecyclerView trainRecyclerView, TextView trainTicketTitle,
      FlightSuggestionBinding suggestionLayout) {
    // _localFieldCount passes straight through to ViewDataBinding, which sizes its observed-field
    // listener table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.departingElevation = departingElevation;
    this.departureCurrency = departureCurrency;
    this.departureLayout = departureLayout;
    this.departurePrice = departurePrice;
    this.departureTrainInfo = departureTrainInfo;
    this.departureTxt = departureTxt;
    this.emptyStateTrip = emptyStateTrip;
    // Each included binding is registered immediately after its field is set, which makes this
    // binding its container. The same pair of steps repeats for the other four includes.
    setContainedBinding(this.emptyStateTrip);
    this.errorLayout = errorLayout;
    setContainedBinding(this.errorLayout);
    this.fakeView = fakeView;
    this.filterSortLayout = filterSortLayout;
    setContainedBinding(this.filterSortLayout);
    this.firstFrag = firstFrag;
    this.horizontalProgressBar = horizontalProgressBar;
    this.pinList = pinList;
    this.pinListCompare = pinListCompare;
    this.pinNumber = pinNumber;
    this.rootLayout = rootLayout;
    this.secondFragment = secondFragment;
    this.containerLayout = containerLayout;
    this.suggestionElevation = suggestionElevation;
    this.toolbarFromTo = toolbarFromTo;
    setContainedBinding(this.toolbarFromTo);
    this.trainRecyclerView = trainRecyclerView;
    this.trainTicketTitle = trainTicketTitle;
    this.suggestionLayout = suggestionLayout;
    setContainedBinding(this.suggestionLayout);
  }
}
