/*
 * Holds the views of a three-step stepper as public final fields: the root constraint layout, plus
 * for each of the invoice, payment and ticket steps a text view, a linear layout and an icon
 * image. A subclass constructor passes each view in once, and the fields never change after that.
 * The three steps mirror one another, so code that updates one step can use the matching field of
 * another.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InvoiceStepperBaseBinding extends ViewDataBinding {
  public final TextView invoiceStep;

  public final LinearLayout invoiceStepLayout;

  public final ImageView invoiceStepperIcon;

  public final TextView paymentStep;

  public final LinearLayout paymentStepLayout;

  public final ImageView paymentStepperIcon;

  public final ConstraintLayout rootLayout;

  public final TextView ticketStep;

  public final LinearLayout ticketStepLayout;

  public final ImageView ticketStepperIcon;

  /**
   * Parameters follow field order: invoice text, layout and icon; the same for payment; then the
   * root; then ticket text, layout and icon. Swapping two arguments of the same type still
   * compiles but fills the wrong field.
   */
  protected InvoiceStepperBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView invoiceStep, LinearLayout invoiceStepLayout, ImageView invoiceStepperIcon,
      TextView paymentStep, LinearLayout paymentStepLayout, ImageView paymentStepperIcon,
      ConstraintLayout rootLayout, TextView ticketStep, LinearLayout ticketStepLayout,
      ImageView ticketStepperIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceStep = invoiceStep;
    this.invoiceStepLayout = invoiceStepLayout;
    this.invoiceStepperIcon = invoiceStepperIcon;
    this.paymentStep = paymentStep;
    this.paymentStepLayout = paymentStepLayout;
    this.paymentStepperIcon = paymentStepperIcon;
    this.rootLayout = rootLayout;
    this.ticketStep = ticketStep;
    this.ticketStepLayout = ticketStepLayout;
    this.ticketStepperIcon = ticketStepperIcon;
  }
}
