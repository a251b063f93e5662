/*
 * Declares the abstract binding for a train station-list screen, with a final reference for each
 * of its 38 views, one of which is an included toolbar binding. A subclass passes every view
 * positionally, and the constructor copies them into the fields. toolbarFromTo, the only included
 * binding here, is registered with setContainedBinding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Fields carry no nullness annotations and nothing here checks the arguments, so a null handed in
 * by a subclass is kept.
 */
public abstract class AbstractStationListBinding extends ViewDataBinding {
  public final TextView aircondition;
  /**
   * loadingAnimation breaks the otherwise alphabetical order of fields and parameters by sitting
   * second, straight after aircondition. Callers must therefore follow this parameter list, not
   * name order.
   */
  public final LottieAnimationView loadingAnimation;
  public final View bgBtn;
  public final View divider;
  public final RecyclerView foodRv;
  public final TextView foodTitle;
  public final ImageView imgAircondition;
  public final ImageView imgMedia;
  public final View loading;
  public final TextView media;
  public final ImageView noFoodImage;
  public final TextView noFoodTitle;
  public final TextView price;
  public final TextView priceTxt;
  public final ImageView refreshStation;
  public final PercentRelativeLayout relativeGroup;
  public final LinearLayout relativeLeft;
  public final LinearLayout relativeMiddle;
  public final RelativeLayout relativeRight;
  public final RelativeLayout rootLayout;
  public final MaterialButton selectTicket;
  public final TextView showAllStation;
  public final RelativeLayout stationListLoadingError;
  public final TextView stationMessage;
  public final TextView ticketType;
  public final TripItemBindingBase toolbarFromTo;
  public final TextView trainCapacityTxt;
  public final RelativeLayout trainInfo;
  public final ImageView trainLogo;
  public final TextView trainName;
  public final TextView trainNumber;
  public final TextView trainNumberTxt;
  public final RecyclerView trainStationList;
  public final TextView trainTitle;
  public final TextView wagonCapacity;
  public final LinearLayout wagonFeature;
  public final TextView wagonType;
  public final TextView wagonTypeTxt;
  /**
   * The 38 view arguments after _localFieldCount are positional. Neighbours such as price and
   * priceTxt, trainNumber and trainNumberTxt, or relativeLeft and relativeMiddle share a type, so
   * swapping them compiles and only shows up on screen.
   */
  protected AbstractStationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aircondition, LottieAnimationView loadingAnimation, View bgBtn,
      View divider, RecyclerView foodRv, TextView foodTitle,
      ImageView imgAircondition, ImageView imgMedia, View loading, TextView media,
      ImageView noFoodImage, TextView noFoodTitle, TextView price, TextView priceTxt,
      ImageView refreshStation, PercentRelativeLayout relativeGroup, LinearLayout relativeLeft,
      LinearLayout relativeMiddle, RelativeLayout relativeRight, RelativeLayout rootLayout,
      MaterialButton selectTicket, TextView showAllStation,
      RelativeLayout stationListLoadingError, TextView stationMessage, TextView ticketType,
      TripItemBindingBase toolbarFromTo, TextView trainCapacityTxt, RelativeLayout trainInfo,
      ImageView trainLogo, TextView trainName, TextView trainNumber, TextView trainNumberTxt,
      RecyclerView trainStationList, TextView trainTitle, TextView wagonCapacity,
      LinearLayout wagonFeature, TextView wagonType, TextView wagonTypeTxt) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field listener
    // table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.aircondition = aircondition;
    this.loadingAnimation = loadingAnimation;
    this.bgBtn = bgBtn;
    this.divider = divider;
    this.foodRv = foodRv;
    this.foodTitle = foodTitle;
    this.imgAircondition = imgAircondition;
    this.imgMedia = imgMedia;
    this.loading = loading;
    this.media = media;
    this.noFoodImage = noFoodImage;
    this.noFoodTitle = noFoodTitle;
    this.price = price;
    this.priceTxt = priceTxt;
    this.refreshStation = refreshStation;
    this.relativeGroup = relativeGroup;
    this.relativeLeft = relativeLeft;
    this.relativeMiddle = relativeMiddle;
    this.relativeRight = relativeRight;
    this.rootLayout = rootLayout;
    this.selectTicket = selectTicket;
    this.showAllStation = showAllStation;
    this.stationListLoadingError = stationListLoadingError;
    this.stationMessage = stationMessage;
    this.ticketType = ticketType;
    this.toolbarFromTo = toolbarFromTo;
    // Registering toolbarFromTo right after assignment makes this binding its container, so
    // rebinds the toolbar requests are routed through here.
    setContainedBinding(this.toolbarFromTo);
    this.trainCapacityTxt = trainCapacityTxt;
    this.trainInfo = trainInfo;
    this.trainLogo = trainLogo;
    this.trainName = trainName;
    this.trainNumber = trainNumber;
    this.trainNumberTxt = trainNumberTxt;
    this.trainStationList = trainStationList;
    this.trainTitle = trainTitle;
    this.wagonCapacity = wagonCapacity;
    this.wagonFeature = wagonFeature;
    this.wagonType = wagonType;
    this.wagonTypeTxt = wagonTypeTxt;
  }
}
