/*
 * Abstract binding for the confirmation-code bottom sheet layout. It holds one final reference per
 * view, a nested binding for the included loading button, and a listener that the concrete
 * subclass reads when a button is tapped. The static inflate methods resolve
 * R.layout.bottom_sheet_base_confirmation_otp through ViewDataBinding.inflateInternal, which
 * builds the concrete subclass. That subclass's constructor locates the views and passes them to
 * this constructor in a fixed parameter order. setListener is abstract so the subclass can both
 * store the value and schedule a rebind.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.pricealert.bottomsheet.BaseConfirmationOtpBottomSheet;

public abstract class BottomSheetBaseConfirmationOtpBinding extends ViewDataBinding {

    /**
     * This is a nested binding for the included layout, not a view; the constructor registers it
     * as a contained binding of this one.
     */
    public final ButtonBaseBinding2 loadingButton;
    public final AppCompatImageView acceptDivider;
    public final AppCompatEditText codeNo1;
    public final AppCompatEditText codeNo2;
    public final AppCompatEditText codeNo3;
    public final AppCompatEditText codeNo4;
    public final AppCompatEditText codeNo5;
    public final LinearLayout confirmationCodeLayout;
    public final AppCompatTextView description;
    public final AppCompatTextView loginWithPasswordButton;
    public final AppCompatTextView errorCodeMessage;
    public final AppCompatImageView horizontalDivider;
    public final TextView sendCodeAgainButton;
    public final AppCompatTextView confirmButton;
    public final AppCompatTextView title;
    /**
     * Null until setListener runs; it is protected so the subclass can write it and read it when
     * handling clicks.
     */
    protected BaseConfirmationOtpBottomSheet listener;

    protected BottomSheetBaseConfirmationOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonBaseBinding2 loadingButton, AppCompatImageView acceptDivider, AppCompatEditText codeNo1, AppCompatEditText codeNo2, AppCompatEditText codeNo3, AppCompatEditText codeNo4, AppCompatEditText codeNo5, LinearLayout confirmationCodeLayout, AppCompatTextView description, AppCompatTextView loginWithPasswordButton, AppCompatTextView errorCodeMessage, AppCompatImageView horizontalDivider, TextView sendCodeAgainButton, AppCompatTextView confirmButton, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        // Ties the included layout's binding to this one, so its rebind requests are routed
        // through this binding rather than scheduled on their own.
        setContainedBinding(this.loadingButton);
        this.acceptDivider = acceptDivider;
        this.codeNo1 = codeNo1;
        this.codeNo2 = codeNo2;
        this.codeNo3 = codeNo3;
        this.codeNo4 = codeNo4;
        this.codeNo5 = codeNo5;
        this.confirmationCodeLayout = confirmationCodeLayout;
        this.description = description;
        this.loginWithPasswordButton = loginWithPasswordButton;
        this.errorCodeMessage = errorCodeMessage;
        this.horizontalDivider = horizontalDivider;
        this.sendCodeAgainButton = sendCodeAgainButton;
        this.confirmButton = confirmButton;
        this.title = title;
    }

    public abstract void setListener(BaseConfirmationOtpBottomSheet listener);

    public static BottomSheetBaseConfirmationOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBaseConfirmationOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id passed here decides which concrete binding is built; with attachToRoot
        // false the inflated view is not added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_base_confirmation_otp, root, attachToRoot, component);
    }
}
