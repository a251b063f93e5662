package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticbus.activity.DomesticBusInfoActivity;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the bus info views and three included bindings. The activity variable is set through
 * setActivity.
 */
public abstract class AbstractDomesticBusInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView originText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final TextView busNameText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView seatsText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final View seatDivider;

  @NonNull
  public final RecyclerView amenitiesList;

  /**
   * busInfoLayout holds an ErrorBaseBinding.
   */
  @NonNull
  public final ErrorBaseBinding busInfoLayout;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final ImageView busImage;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalText;

  /**
   * toolbarFromTo holds a ProgressBaseBinding.
   */
  @NonNull
  public final ProgressBaseBinding toolbarFromTo;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final CardView seatMapCard;

  @NonNull
  public final TextView seatMapTitle;

  @NonNull
  public final TextView seatMapSubtitle;

  @NonNull
  public final TextView seatMapStatus;

  @NonNull
  public final RecyclerView seatMapList;

  @NonNull
  public final RelativeLayout seatMapLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final RelativeLayout refundLayout;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final RecyclerView policyList;

  @NonNull
  public final View bottomDivider;

  /**
   * suggestionLayout holds a TripSummaryBindingBase.
   */
  @NonNull
  public final TripSummaryBindingBase suggestionLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Written by subclasses from setActivity. It may be null.
   */
  protected DomesticBusInfoActivity mActivity;

  /**
   * There are 38 view parameters after _localFieldCount, passed positionally. Long runs share a
   * type, such as the TextViews from busNameText to operatorText, so a swap compiles silently.
   */
  protected AbstractDomesticBusInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton backButton, View headerDivider, TextView originText,
      ImageView statusIcon, CardView infoCard, View infoDivider, TextView busNameText,
      TextView departureText, TextView arrivalText, TextView dateText, TextView priceText,
      TextView seatsText, TextView durationText, TextView operatorText, View seatDivider,
      RecyclerView amenitiesList, ErrorBaseBinding busInfoLayout, TextView fareText,
      ImageView busImage, TextView taxText, TextView totalText,
      ProgressBaseBinding toolbarFromTo, ImageView refreshIcon, CardView seatMapCard,
      TextView seatMapTitle, TextView seatMapSubtitle, TextView seatMapStatus,
      RecyclerView seatMapList, RelativeLayout seatMapLayout, ProgressBar loadingBar,
      TextView errorText, TextView retryText, RelativeLayout refundLayout,
      RelativeLayout policyLayout, RecyclerView policyList, View bottomDivider,
      TripSummaryBindingBase suggestionLayout, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerDivider = headerDivider;
    this.originText = originText;
    this.statusIcon = statusIcon;
    this.infoCard = infoCard;
    this.infoDivider = infoDivider;
    this.busNameText = busNameText;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.seatsText = seatsText;
    this.durationText = durationText;
    this.operatorText = operatorText;
    this.seatDivider = seatDivider;
    this.amenitiesList = amenitiesList;
    this.busInfoLayout = busInfoLayout;
    // Each of the three includes is registered right after its field is assigned.
    setContainedBinding(this.busInfoLayout);
    this.fareText = fareText;
    this.busImage = busImage;
    this.taxText = taxText;
    this.totalText = totalText;
    this.toolbarFromTo = toolbarFromTo;
    setContainedBinding(this.toolbarFromTo);
    this.refreshIcon = refreshIcon;
    this.seatMapCard = seatMapCard;
    this.seatMapTitle = seatMapTitle;
    this.seatMapSubtitle = seatMapSubtitle;
    this.seatMapStatus = seatMapStatus;
    this.seatMapList = seatMapList;
    this.seatMapLayout = seatMapLayout;
    this.loadingBar = loadingBar;
    this.errorText = errorText;
    this.retryText = retryText;
    this.refundLayout = refundLayout;
    this.policyLayout = policyLayout;
    this.policyList = policyList;
    this.bottomDivider = bottomDivider;
    this.suggestionLayout = suggestionLayout;
    setContainedBinding(this.suggestionLayout);
    this.closeIcon = closeIcon;
  }

  /**
   * Nullable, so implementations must accept clearing the activity.
   */
  public abstract void setActivity(@Nullable DomesticBusInfoActivity activity);
}
