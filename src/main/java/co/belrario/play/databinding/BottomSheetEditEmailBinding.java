/*
 * Abstract binding for the edit-email bottom sheet. It holds final references to the title, its
 * divider, a caption, the email field and its TextInputLayout, plus a nested binding for the
 * included loading button and a bottomSheet variable. inflate resolves
 * R.layout.bottom_sheet_edit_email through ViewDataBinding.inflateInternal, which builds the
 * concrete subclass that passes the views to this constructor.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.otp.bottomsheet.EditEmailBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BottomSheetEditEmailBinding extends ViewDataBinding {

    /**
     * This is the nested binding of the included layout; it is registered below so its rebind
     * requests route through this binding.
     */
    public final ButtonBaseBinding2 loadingButton;
    public final AppCompatTextView caption;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final AppCompatTextView title;
    public final AppCompatImageView titleDivider;
    /**
     * Null until setBottomSheet runs; the subclass only stores it.
     */
    protected EditEmailBottomSheet bottomSheet;

    protected BottomSheetEditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonBaseBinding2 loadingButton, AppCompatTextView caption, AppCompatEditText emailInput, TextInputLayout emailInputLayout, AppCompatTextView title, AppCompatImageView titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingButton = loadingButton;
        setContainedBinding(this.loadingButton);
        this.caption = caption;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.title = title;
        this.titleDivider = titleDivider;
    }

    public abstract void setBottomSheet(EditEmailBottomSheet bottomSheet);

    public static BottomSheetEditEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetEditEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id decides which concrete binding is built; attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_edit_email, root, attachToRoot, component);
    }
}
