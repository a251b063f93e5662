/*
 * Holds the typed fields for the registration screen's layout. Four of them (emptyState,
 * loadingLayout, submit, toolbar) are included bindings that the constructor registers as
 * children, so they follow this binding's lifecycle. It has no inflate helpers and no variables; a
 * concrete subclass supplies the views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class OtpRegisterBinding extends ViewDataBinding {
  public final MaterialCardView emailListLayout;

  public final EmptyCtaBinding emptyState;

  public final ProgressBaseBinding loadingLayout;

  public final RadioGroup radioGroup;

  public final View snackBarAnchor;

  public final ButtonBaseBinding2 submit;

  public final View submitButtonLayout;

  public final TouchBackBinding toolbar;

  /**
   * snackBarAnchor and submitButtonLayout are typed as plain View, so callers get only View
   * methods on them without a cast.
   */
  protected OtpRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView emailListLayout, EmptyCtaBinding emptyState, ProgressBaseBinding loadingLayout,
      RadioGroup radioGroup, View snackBarAnchor, ButtonBaseBinding2 submit,
      View submitButtonLayout, TouchBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailListLayout = emailListLayout;
    this.emptyState = emptyState;
    setContainedBinding(this.emptyState);
    this.loadingLayout = loadingLayout;
    setContainedBinding(this.loadingLayout);
    this.radioGroup = radioGroup;
    this.snackBarAnchor = snackBarAnchor;
    this.submit = submit;
    setContainedBinding(this.submit);
    this.submitButtonLayout = submitButtonLayout;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
