/*
 * Declares the view fields, included toolbar binding and seven bindable variables of a transaction
 * row. The variable setters are left to a concrete subclass, which tracks what changed. The
 * constructor only stores the references it is handed and registers the toolbar binding as
 * contained in this one.
 */
package co.belrario.play.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.TransactionDataItem;

import com.google.android.material.card.MaterialCardView;

public abstract class TransactionItemBindingBase extends ViewDataBinding {
  /**
   * The public view references are final and assigned once in the constructor; callers can read
   * them but cannot replace them.
   */
  public final TextView amountView;

  public final TextView dateLabelView;

  public final TextView dateView;

  public final TextView descriptionLabelView;

  public final TextView descriptionView;

  public final TextView statusView;

  public final TextView titleView;

  public final TextView detailView;

  public final MaterialCardView cardFour;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardThree;

  public final MaterialCardView cardTwo;

  public final TouchBackBinding toolbarBinding;

  /**
   * Variable values written by the subclass setters and read when views are bound. They are
   * protected, so only subclasses store them.
   */
  protected SpannableString dateSpan;

  protected String dateLabel;

  protected SpannableString statusSpan;

  protected SpannableString descriptionSpan;

  protected SpannableString titleSpan;

  protected String descriptionLabel;

  protected TransactionDataItem transactionItem;

  protected TransactionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountView, TextView dateLabelView, TextView dateView, TextView descriptionLabelView,
      MaterialCardView cardFour, MaterialCardView cardOne, TextView statusView,
      MaterialCardView cardThree, TouchBackBinding toolbarBinding, TextView descriptionView, TextView titleView,
      TextView detailView, MaterialCardView cardTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.dateLabelView = dateLabelView;
    this.dateView = dateView;
    this.descriptionLabelView = descriptionLabelView;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.statusView = statusView;
    this.cardThree = cardThree;
    this.toolbarBinding = toolbarBinding;
    // Registers the included toolbar as a child binding of this one, right after its field is
    // assigned.
    setContainedBinding(this.toolbarBinding);
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.detailView = detailView;
    this.cardTwo = cardTwo;
  }

  /**
   * TransactionItemBinding implements each of these setters by storing the value, setting one
   * dirty bit and requesting a rebind.
   */
  public abstract void setDateSpan(SpannableString dateSpan);

  public abstract void setDateLabel(String dateLabel);

  public abstract void setStatusSpan(SpannableString statusSpan);

  public abstract void setDescriptionSpan(SpannableString descriptionSpan);

  public abstract void setTitleSpan(SpannableString titleSpan);

  public abstract void setDescriptionLabel(String descriptionLabel);

  public abstract void setTransactionItem(TransactionDataItem transactionItem);
}
