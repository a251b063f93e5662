package co.belrario.play.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding base for the register layout. Its four included bindings are all registered as
 * contained. It has no inflate helper, so instances come only from subclasses.
 */
public abstract class OtpRegisterBinding extends ViewDataBinding {
  public final MaterialCardView emailCard;

  public final EmptyCtaBinding emailListLayout;

  public final ProgressBaseBinding snackAnchor;

  public final RadioGroup radioGroup;

  public final View snackBarAnchor;

  public final ButtonBaseBinding2 submitButtonLayout;

  public final View snackAnchorView;

  public final TouchBackBinding loadingBinding;

  /**
   * Subclasses must pass the arguments in exactly this order, because several parameters share a
   * type.
   */
  protected OtpRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView emailCard, EmptyCtaBinding emailListLayout, ProgressBaseBinding snackAnchor,
      RadioGroup radioGroup, View snackBarAnchor, ButtonBaseBinding2 submitButtonLayout,
      View snackAnchorView, TouchBackBinding loadingBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailCard = emailCard;
    this.emailListLayout = emailListLayout;
    setContainedBinding(this.emailListLayout);
    this.snackAnchor = snackAnchor;
    setContainedBinding(this.snackAnchor);
    this.radioGroup = radioGroup;
    this.snackBarAnchor = snackBarAnchor;
    this.submitButtonLayout = submitButtonLayout;
    setContainedBinding(this.submitButtonLayout);
    this.snackAnchorView = snackAnchorView;
    this.loadingBinding = loadingBinding;
    setContainedBinding(this.loadingBinding);
  }
}
