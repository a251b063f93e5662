/*
 * Holds typed references to the order detail screen's views, its five included bindings and the
 * activity that clicks are sent to. A subclass maps the inflated layout and passes each view to
 * the constructor. The constructor stores each view and links every included binding to this one
 * through setContainedBinding. The view fields are final, so the set of views stays fixed for the
 * binding's life; the activity field is left for subclasses to fill through setActivity.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.global.activity.InvoiceActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class OrderDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  /**
   * OrderDetailBinding2 fills this from the view with id cancellation_policy_root.
   */
  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final TextView currency;

  @NonNull
  public final RelativeLayout departureDetail;

  @NonNull
  public final View divider;

  /**
   * OrderDetailBinding2 fills this from the view with id extra_fee_root.
   */
  @NonNull
  public final MaterialCardView extraFeeCard;

  @NonNull
  public final FrameLayout firstFragment;

  /**
   * OrderDetailBinding2 fills this from the view with id important_note_root.
   */
  @NonNull
  public final MaterialCardView importantNoteCard;

  /**
   * It is null until setActivity stores an activity. Every click case in OrderDetailBinding2
   * checks for null before calling it.
   */
  @Nullable
  @Bindable
  protected InvoiceActivity activity;

  /**
   * In OrderDetailBinding2 this include sits inside contentRoot rather than directly under the
   * root.
   */
  @NonNull
  public final TextLinearLayoutBinding acceptRuleBinding;

  @NonNull
  public final ErrorBaseBinding errorBinding;

  @NonNull
  public final ProgressBaseBinding loadingBinding;

  @NonNull
  public final RelativeLayout orderDetailRoot;

  @NonNull
  public final InvoiceStepperBaseBinding orderStepper;

  @NonNull
  public final TextView paidAmount;

  @NonNull
  public final TextView paidAmountCaptionText;

  @NonNull
  public final TextView passengerInfoTitle;

  @NonNull
  public final RecyclerView passengerList;

  @NonNull
  public final MaterialCardView paxRoot;

  /**
   * OrderDetailBinding2 fills this from tag slot 3, which contains the accept rule include.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final TextView primaryTxtDeparture;

  @NonNull
  public final TextView primaryTxtReturn;

  @NonNull
  public final RelativeLayout returnDetail;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondaryTxtDeparture;

  @NonNull
  public final TextView secondaryTxtReturn;

  /**
   * In OrderDetailBinding2 a click here calls showFragment(false) on the activity.
   */
  @NonNull
  public final MaterialButton rejectButton;

  /**
   * In OrderDetailBinding2 a click here calls showFragment(true) on the activity.
   */
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView ticketInfoTitle;

  @NonNull
  public final MaterialCardView ticketRoot;

  @NonNull
  public final TouchBackBinding toolbarBinding;

  @NonNull
  public final TextView totalAmount;

  /**
   * The parameter order must match the casts in the subclass call. Two views of the same type
   * placed in swapped positions would compile and still be bound to the wrong fields.
   */
  protected OrderDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, MaterialCardView cardOne, TextView currency,
      RelativeLayout departureDetail, View divider, MaterialCardView extraFeeCard,
      FrameLayout firstFragment, MaterialCardView importantNoteCard,
      TextLinearLayoutBinding acceptRuleBinding, ErrorBaseBinding errorBinding,
      ProgressBaseBinding loadingBinding, RelativeLayout orderDetailRoot,
      InvoiceStepperBaseBinding orderStepper, TextView paidAmount, TextView paidAmountCaptionText,
      TextView passengerInfoTitle, RecyclerView passengerList, MaterialCardView paxRoot,
      RelativeLayout contentRoot, TextView primaryTxtDeparture, TextView primaryTxtReturn,
      RelativeLayout returnDetail, ConstraintLayout rootLayout, TextView secondaryTxtDeparture,
      TextView secondaryTxtReturn, MaterialButton rejectButton, MaterialButton acceptButton,
      TextView ticketInfoTitle, MaterialCardView ticketRoot, TouchBackBinding toolbarBinding,
      TextView totalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardOne = cardOne;
    this.currency = currency;
    this.departureDetail = departureDetail;
    this.divider = divider;
    this.extraFeeCard = extraFeeCard;
    this.firstFragment = firstFragment;
    this.importantNoteCard = importantNoteCard;
    this.acceptRuleBinding = acceptRuleBinding;
    // This makes this binding the container of the child, so a rebind requested by the child is
    // passed up to this binding.
    setContainedBinding(this.acceptRuleBinding);
    this.errorBinding = errorBinding;
    setContainedBinding(this.errorBinding);
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
    this.orderDetailRoot = orderDetailRoot;
    this.orderStepper = orderStepper;
    setContainedBinding(this.orderStepper);
    this.paidAmount = paidAmount;
    this.paidAmountCaptionText = paidAmountCaptionText;
    this.passengerInfoTitle = passengerInfoTitle;
    this.passengerList = passengerList;
    this.paxRoot = paxRoot;
    this.contentRoot = contentRoot;
    this.primaryTxtDeparture = primaryTxtDeparture;
    this.primaryTxtReturn = primaryTxtReturn;
    this.returnDetail = returnDetail;
    this.rootLayout = rootLayout;
    this.secondaryTxtDeparture = secondaryTxtDeparture;
    this.secondaryTxtReturn = secondaryTxtReturn;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
    this.ticketInfoTitle = ticketInfoTitle;
    this.ticketRoot = ticketRoot;
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
    this.totalAmount = totalAmount;
  }

  /**
   * OrderDetailBinding2 implements this by storing the activity, setting flag 0x20, notifying
   * property id 10 and requesting a rebind.
   */
  public abstract void setActivity(@Nullable InvoiceActivity activity);
}
