/*
 * Holds the view handles of the sign-up form layout, including two included bindings, a toolbar
 * and a loading button. It also declares an activity variable whose setter a subclass implements.
 * The constructor stores each view it is given. It registers each included binding as a contained
 * binding right after assigning it, so the rebind requests of both go through this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.useraccountmanager.SignupActivity;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupFormBinding extends ViewDataBinding {
  public final AppCompatCheckBox acceptCheckBox;

  public final AppCompatTextView headerText;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText passwordInput;

  public final AppCompatEditText phoneInput;

  /**
   * Included binding for the button area; its own views are reached through this object rather
   * than through fields here.
   */
  public final ButtonBaseBinding2 loadingButton;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout phoneLayout;

  /**
   * Included toolbar binding; registered below as contained, like the loading button.
   */
  public final TouchBackBaseBinding toolbar;

  public final ConstraintLayout topContainer;

  /**
   * Activity that receives the form's click; null until the subclass setter stores it.
   */
  protected SignupActivity activity;

  protected SignupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox acceptCheckBox, AppCompatTextView headerText,
      AppCompatEditText emailInput, AppCompatEditText passwordInput, AppCompatEditText phoneInput,
      ButtonBaseBinding2 loadingButton, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextInputLayout phoneLayout, TouchBackBaseBinding toolbar,
      ConstraintLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCheckBox = acceptCheckBox;
    this.headerText = headerText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.loadingButton = loadingButton;
    setContainedBinding(this.loadingButton);
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.topContainer = topContainer;
  }

  public abstract void setActivity(@Nullable SignupActivity activity);
}
