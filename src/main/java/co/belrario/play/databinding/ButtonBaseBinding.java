/*
 * Base binding for an email entry form with a loading button. A subclass maps the layout's views
 * and passes them to the constructor, which keeps each one in a public final field that callers
 * use directly.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.fragment.ForgetPasswordEmailFragment;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the email entry views and an included loading button. Only the button is passed to setContainedBinding();
 * the other fields are plain views.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final LoadingButtonBinding button;

  public final TextInputLayout emailLayout;

  public final AppCompatEditText emailInput;

  public final View loadingView;

  public final ConstraintLayout container;

  public final AppCompatTextView title;

  /**
   * Holds the fragment set through the subclass, which only stores it. No view in this binding
   * reads it.
   */
  protected ForgetPasswordEmailFragment mFragment;

  protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButtonBinding button, TextInputLayout emailLayout, AppCompatEditText emailInput,
      View loadingView, ConstraintLayout container, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    // Registered straight after assignment, so the button binding has this binding as its
    // containing binding from the start.
    setContainedBinding(this.button);
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.loadingView = loadingView;
    this.container = container;
    this.title = title;
  }
}
