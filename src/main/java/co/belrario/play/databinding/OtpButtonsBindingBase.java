/*
 * Holds a dialog's two MaterialButtons, title and description texts, and a divider image as public
 * final fields set once by the constructor. It also holds a mutable ExitRegisterFlowDialog view
 * model, which subclasses assign through the abstract setViewModel.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import co.belrario.play.otp.dialog.ExitRegisterFlowDialog;

public abstract class OtpButtonsBindingBase extends ViewDataBinding {
    public final AppCompatImageView dividerView;
    /**
     * Starts null, so code that uses it must check for null first, as
     * OtpButtonsBinding.onItemClick does.
     */
    protected ExitRegisterFlowDialog mViewModel;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final AppCompatTextView description;
    public final AppCompatTextView title;

    /**
     * The two MaterialButtons share a type, and so do the two AppCompatTextViews, so swapping
     * either pair compiles but wires the wrong view. Subclasses must pass them in exactly this
     * order.
     */
    protected OtpButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialButton primaryButton, AppCompatTextView description, MaterialButton secondaryButton,
                                    AppCompatImageView dividerView, AppCompatTextView title) {

        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.description = description;
        this.secondaryButton = secondaryButton;
        this.dividerView = dividerView;
        this.title = title;
    }

    public abstract void setViewModel(ExitRegisterFlowDialog viewModel);
}
