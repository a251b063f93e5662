/*
 * Holds the views of a screen that shows a balance, an amount input with its layout, and three
 * preset amount rows for minimum, medium and maximum. It also holds three nested bindings: the
 * empty state, the pay button and the toolbar. The constructor only stores what a subclass passes
 * in and links the nested bindings to this one. The activity is supplied afterwards through
 * setActivity(), which the subclass implements.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.activity.ChargeActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChargeActivityBinding extends ViewDataBinding {
  public final TextView balanceText;

  public final MaterialCardView creditLayout;

  public final EmptyCtaAltBinding emptyState;

  public final TextView minAmountText;

  public final LinearLayout minAmountLayout;

  public final AppCompatEditText amountInput;

  public final TextInputLayout amountInputLayout;

  public final MaterialCardView increaseChargeLayout;

  public final TextView currencyText;

  public final ButtonBaseBinding2 payButton;

  public final ConstraintLayout rootLayout;

  public final TextView mediumAmountText;

  public final LinearLayout mediumAmountLayout;

  public final TextView maxAmountText;

  public final LinearLayout maxAmountLayout;

  public final TouchBackBinding toolbar;

  /**
   * Set only through a subclass's setActivity(). Until then it holds Java's default null.
   */
  protected ChargeActivity mActivity;

  protected ChargeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, MaterialCardView creditLayout, EmptyCtaAltBinding emptyState,
      TextView minAmountText, LinearLayout minAmountLayout, AppCompatEditText amountInput,
      TextInputLayout amountInputLayout, MaterialCardView increaseChargeLayout,
      TextView currencyText, ButtonBaseBinding2 payButton, ConstraintLayout rootLayout,
      TextView mediumAmountText, LinearLayout mediumAmountLayout, TextView maxAmountText,
      LinearLayout maxAmountLayout, TouchBackBinding toolbar) {
    // _localFieldCount is passed on unchanged. The subclass decides how many observed fields the
    // base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.creditLayout = creditLayout;
    this.emptyState = emptyState;
    // emptyState, payButton and toolbar are included bindings, and each is passed to setContainedBinding() straight
    // after assignment. A new include field needs the same call.
    setContainedBinding(this.emptyState);
    this.minAmountText = minAmountText;
    this.minAmountLayout = minAmountLayout;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.increaseChargeLayout = increaseChargeLayout;
    this.currencyText = currencyText;
    this.payButton = payButton;
    setContainedBinding(this.payButton);
    this.rootLayout = rootLayout;
    this.mediumAmountText = mediumAmountText;
    this.mediumAmountLayout = mediumAmountLayout;
    this.maxAmountText = maxAmountText;
    this.maxAmountLayout = maxAmountLayout;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  /**
   * Abstract, so each concrete binding decides what to mark dirty and what to rebind when the
   * activity changes.
   */
  public abstract void setActivity(ChargeActivity Activity);
}
