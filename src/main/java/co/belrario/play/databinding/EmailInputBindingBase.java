/*
 * Holds the email layout's views and the included button's binding as final fields set once by the
 * constructor. It also holds a mutable EnterEmailDialog view model, which subclasses assign
 * through the abstract setViewModel.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import co.belrario.play.global.dialog.EnterEmailDialog;

public abstract class EmailInputBindingBase extends ViewDataBinding {
    public final AppCompatTextView description;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final ButtonBaseBinding2 loadingButton;
    /**
     * Null until a subclass sets it, so code that reads it must check for null.
     */
    protected EnterEmailDialog mViewModel;
    public final AppCompatTextView title;

    protected EmailInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ButtonBaseBinding2 loadingButton, AppCompatTextView description,
                                    AppCompatEditText emailInput, TextInputLayout emailInputLayout, AppCompatTextView title) {

        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        // Registers this binding as the container of the included binding, using the field
        // assigned just above.
        setContainedBinding(this.loadingButton);
        this.description = description;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.title = title;
    }

    public abstract void setViewModel(EnterEmailDialog viewModel);
}
