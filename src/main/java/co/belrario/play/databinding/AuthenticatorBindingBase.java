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

/**
 * Holds the views of the sign-in screen and the AuthenticatorActivity set through setActivity.
 * Fields are declared in one order and constructor parameters in another.
 */
public abstract class AuthenticatorBindingBase extends ViewDataBinding {
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final AppCompatTextView emailLabel;
    public final RelativeLayout footerLayout;
    public final AppCompatTextView forgotPasswordText;
    public final AppCompatTextView headerText;
    public final ProgressBar loadingIndicator;
    protected AuthenticatorActivity mActivity;
    public final ProgressBar progressBar;
    public final AppCompatEditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    public final View separatorView;
    public final AppCompatButton submitButton;
    public final AppCompatTextView signUpText;

    /**
     * Fields are assigned by name, so the parameter order is the contract a caller must follow.
     * Several parameters share a type: two AppCompatEditText, two TextInputLayout, two
     * ProgressBar, three plain View and four AppCompatTextView. A swapped pair compiles and binds
     * the wrong view.
     */
    protected AuthenticatorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatButton submitButton, View separatorView, AppCompatTextView headerText,
                                       AppCompatEditText emailInput, AppCompatTextView emailLabel, ProgressBar progressBar,
                                       RelativeLayout footerLayout, ConstraintLayout contentLayout, View dividerView,
                                       AppCompatEditText passwordInput, ProgressBar loadingIndicator, AppCompatTextView forgotPasswordText,
                                       TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout, AppCompatTextView signUpText,
                                       View bottomDivider) {

        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.separatorView = separatorView;
        this.headerText = headerText;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.passwordInput = passwordInput;
        this.loadingIndicator = loadingIndicator;
        this.forgotPasswordText = forgotPasswordText;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.signUpText = signUpText;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setActivity(AuthenticatorActivity activity);
}
