/*
 * Declares the tour screen's views: title, subtitle, date and count texts, a card, two lists, and
 * three included layouts that each have their own binding. The constructor stores the views a
 * subclass supplies and registers the three includes as contained bindings. The fragment variable
 * is kept here, and the subclass implements its abstract setter.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.tour.fragment.TourMainFragment;

public abstract class TourMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ErrorBaseBinding tourHeader;

  @NonNull
  public final ProgressBaseBinding tourBody;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FragmentBaseSearchBinding tourFooter;

  @NonNull
  public final RecyclerView tourList;

  @NonNull
  public final RecyclerView secondaryTourList;

  /**
   * Fragment for this screen. As a field it starts as null until setFragment is called.
   */
  protected TourMainFragment mFragment;

  protected TourMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorBaseBinding tourHeader, ProgressBaseBinding tourBody, TextView titleText,
      CardView cardView, TextView subtitleText, TextView dateText, TextView countText,
      FragmentBaseSearchBinding tourFooter, RecyclerView tourList,
      RecyclerView secondaryTourList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tourHeader = tourHeader;
    // setContainedBinding links each include to this binding as its parent, right after the field
    // for it is set.
    setContainedBinding(this.tourHeader);
    this.tourBody = tourBody;
    setContainedBinding(this.tourBody);
    this.titleText = titleText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.countText = countText;
    this.tourFooter = tourFooter;
    setContainedBinding(this.tourFooter);
    this.tourList = tourList;
    this.secondaryTourList = secondaryTourList;
  }

  public abstract void setFragment(@Nullable TourMainFragment fragment);
}
