/*
 * Declares the abstract binding for a bus-information screen. It keeps one final reference per
 * view and per included sub-layout binding, all received positionally from a subclass constructor.
 * Three of those references are themselves bindings (errorBinding, loadingBinding and
 * toolbarFromTo). Each is registered with setContainedBinding right after it is assigned, so this
 * binding acts as its container. The screen's activity goes in mActivity, which this class
 * declares but leaves to the subclass's setActivity to fill.
 */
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
 * Subclasses decide how the views are found in the inflated layout; this class only stores what it
 * is handed and never looks anything up itself.
 */
public abstract class AbstractDomesticBusInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton selectSeatButton;

  @NonNull
  public final View acceptBackground;

  @NonNull
  public final TextView busDetailTxt;

  @NonNull
  public final ImageView busFrame;

  @NonNull
  public final CardView busInfoCard;

  @NonNull
  public final View busMapDivider;

  @NonNull
  public final TextView busMapTitle;

  @NonNull
  public final TextView busRefundTxt;

  @NonNull
  public final TextView busType;

  @NonNull
  public final TextView busTypeTitle;

  @NonNull
  public final TextView canBuy;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  /**
   * droppingPointList, refundList and seatMapList are the three RecyclerViews here; nothing in
   * this class sets their adapters or layout managers.
   */
  @NonNull
  public final RecyclerView droppingPointList;

  /**
   * errorBinding holds an ErrorBaseBinding.
   */
  @NonNull
  public final ErrorBaseBinding errorBinding;

  @NonNull
  public final TextView finalDestination;

  @NonNull
  public final ImageView grayCircle;

  @NonNull
  public final TextView leaveTime;

  @NonNull
  public final TextView leaveTimeTitle;

  /**
   * loadingBinding holds a ProgressBaseBinding.
   */
  @NonNull
  public final ProgressBaseBinding loadingBinding;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView noRefundCard;

  @NonNull
  public final TextView noRefundFound;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final RecyclerView refundList;

  @NonNull
  public final RelativeLayout refundListCard;

  @NonNull
  public final ProgressBar refundRuleProgress;

  @NonNull
  public final TextView requireVisaCaption;

  @NonNull
  public final TextView requireVisaTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout seatMapLayout;

  @NonNull
  public final RecyclerView seatMapList;

  @NonNull
  public final View secondDivider;

  /**
   * toolbarFromTo holds a TripSummaryBindingBase.
   */
  @NonNull
  public final TripSummaryBindingBase toolbarFromTo;

  @NonNull
  public final ImageView whiteCircle;

  /**
   * Nothing in this class assigns or reads mActivity, so it keeps its default null unless a
   * subclass writes it.
   */
  protected DomesticBusInfoActivity mActivity;

  /**
   * There are 38 view parameters after _localFieldCount, passed positionally. Long runs share a
   * type, such as the TextViews from busMapTitle to description, so a swap compiles silently.
   */
  protected AbstractDomesticBusInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton selectSeatButton, View acceptBackground, TextView busDetailTxt,
      ImageView busFrame, CardView busInfoCard, View busMapDivider, TextView busMapTitle,
      TextView busRefundTxt, TextView busType, TextView busTypeTitle, TextView canBuy,
      TextView companyName, TextView currency, TextView description, View divider,
      RecyclerView droppingPointList, ErrorBaseBinding errorBinding, TextView finalDestination,
      ImageView grayCircle, TextView leaveTime, TextView leaveTimeTitle,
      ProgressBaseBinding loadingBinding, ImageView logo, CardView noRefundCard,
      TextView noRefundFound, TextView price, TextView priceTitle,
      RecyclerView refundList, RelativeLayout refundListCard, ProgressBar refundRuleProgress,
      TextView requireVisaCaption, TextView requireVisaTitle, RelativeLayout rootLayout,
      RelativeLayout seatMapLayout, RecyclerView seatMapList, View secondDivider,
      TripSummaryBindingBase toolbarFromTo, ImageView whiteCircle) {
    // ViewDataBinding's constructor must run before any field is assigned. _localFieldCount is
    // forwarded unchanged, and ViewDataBinding sizes its table of observed-field listeners from
    // it, so the subclass alone decides that size.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectSeatButton = selectSeatButton;
    this.acceptBackground = acceptBackground;
    this.busDetailTxt = busDetailTxt;
    this.busFrame = busFrame;
    this.busInfoCard = busInfoCard;
    this.busMapDivider = busMapDivider;
    this.busMapTitle = busMapTitle;
    this.busRefundTxt = busRefundTxt;
    this.busType = busType;
    this.busTypeTitle = busTypeTitle;
    this.canBuy = canBuy;
    this.companyName = companyName;
    this.currency = currency;
    this.description = description;
    this.divider = divider;
    this.droppingPointList = droppingPointList;
    this.errorBinding = errorBinding;
    // This ties the included binding to this one as its container, so a rebind the child requests
    // is routed through this binding. The same step follows loadingBinding and toolbarFromTo
    // below, each placed after its field is set so the registered reference is the stored one.
    setContainedBinding(this.errorBinding);
    this.finalDestination = finalDestination;
    this.grayCircle = grayCircle;
    this.leaveTime = leaveTime;
    this.leaveTimeTitle = leaveTimeTitle;
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    this.logo = logo;
    this.noRefundCard = noRefundCard;
    this.noRefundFound = noRefundFound;
    this.price = price;
    this.priceTitle = priceTitle;
    this.refundList = refundList;
    this.refundListCard = refundListCard;
    this.refundRuleProgress = refundRuleProgress;
    this.requireVisaCaption = requireVisaCaption;
    this.requireVisaTitle = requireVisaTitle;
    this.rootLayout = rootLayout;
    this.seatMapLayout = seatMapLayout;
    this.seatMapList = seatMapList;
    this.secondDivider = secondDivider;
    this.toolbarFromTo = toolbarFromTo;
    setContainedBinding(this.toolbarFromTo);
    this.whiteCircle = whiteCircle;
  }

  /**
   * This is the only abstract member, so every concrete subclass must supply it; the annotation
   * allows a null activity.
   */
  public abstract void setActivity(@Nullable DomesticBusInfoActivity activity);
}
