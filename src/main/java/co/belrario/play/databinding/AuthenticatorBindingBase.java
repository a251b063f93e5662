/*
 * Declares the views of a form: email and password inputs with their TextInputLayouts, a submit
 * button, several text views, dividers, a guideline view, and two progress bars next to a loading
 * RelativeLayout. It also declares a slot for an AuthenticatorActivity. A subclass finds the views
 * and passes them in, and the constructor stores each one once in a final field, so the references
 * never change for the life of the binding. Only the activity can be assigned later, through the
 * abstract setActivity.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.useraccountmanager.AuthenticatorActivity;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AuthenticatorBindingBase extends ViewDataBinding {
    public final View titleDivider;
    public final ConstraintLayout loginLayout;
    public final View loginDivider;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final AppCompatTextView forgotPasswordText;
    public final RelativeLayout loadingLayout;
    public final AppCompatTextView signUpText;
    public final AppCompatTextView doNotHaveAccountText;
    public final ProgressBar progressBar;
    /**
     * Unlike the views, this field is not final. The constructor leaves it null, and only a
     * subclass fills it.
     */
    protected AuthenticatorActivity mActivity;
    public final ProgressBar loading;
    public final AppCompatEditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    public final View centerVerticalGuidLine;
    public final AppCompatButton submitButton;
    public final AppCompatTextView title;

    /**
     * The parameter order differs from the order in which the fields are declared, so callers must
     * match arguments to this list by position. Swapping two arguments of the same type still
     * compiles but wires the wrong view. Examples are the two ProgressBars, the two
     * TextInputLayouts, or any of the AppCompatTextViews.
     */
    protected AuthenticatorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatButton submitButton, View centerVerticalGuidLine, AppCompatTextView doNotHaveAccountText,
                                       AppCompatEditText emailInput, AppCompatTextView forgotPasswordText, ProgressBar loading,
                                       RelativeLayout loadingLayout, ConstraintLayout loginLayout, View loginDivider,
                                       AppCompatEditText passwordInput, ProgressBar progressBar, AppCompatTextView signUpText,
                                       TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout, AppCompatTextView title,
                                       View titleDivider) {

        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.centerVerticalGuidLine = centerVerticalGuidLine;
        this.doNotHaveAccountText = doNotHaveAccountText;
        this.emailInput = emailInput;
        this.forgotPasswordText = forgotPasswordText;
        this.loading = loading;
        this.loadingLayout = loadingLayout;
        this.loginLayout = loginLayout;
        this.loginDivider = loginDivider;
        this.passwordInput = passwordInput;
        this.progressBar = progressBar;
        this.signUpText = signUpText;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.title = title;
        this.titleDivider = titleDivider;
    }

    /**
     * Each subclass decides how the activity is stored and whether setting it schedules a rebind.
     */
    public abstract void setActivity(AuthenticatorActivity activity);
}
