/*
 * Declares every view of the user profile layout, three included bindings and a bindable
 * UserProfileFragment variable, and inflates that layout into a binding. The constructor stores
 * each view and attaches the toolbar, empty-state and loading-button bindings to this binding as
 * their container. Subclasses supply setFragment, which decides how a change to the fragment is
 * rebound.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.fragment.UserProfileFragment;
import co.belrario.play.widget.CustomMaterialBetterSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class UserProfileFragmentBinding extends ViewDataBinding {

    /**
     * Each personal field has an edit text wrapped by a TextInputLayout. First name, last name,
     * national code and gender also have their own divider images, while birthday sits beside
     * verticalDivider.
     */
    @NonNull
    public final AppCompatEditText birthdayInput;
    @NonNull
    public final TextInputLayout birthdayInputLayout;
    @NonNull
    public final MaterialButton changePasswordButton;
    @NonNull
    public final MaterialButton editEmailButton;
    @NonNull
    public final MaterialButton editPhoneButton;
    @NonNull
    public final AppCompatTextView emailText;
    @NonNull
    public final AppCompatTextView emailTitle;
    /**
     * Included binding; like toolbarBinding and loadingButtonBinding, it is attached as a
     * contained binding in the constructor.
     */
    @NonNull
    public final EmptyCtaAltBinding emptyStateBinding;
    @NonNull
    public final AppCompatEditText firstNameInput;
    @NonNull
    public final AppCompatImageView firstNameDivider;
    @NonNull
    public final TextInputLayout firstNameInputLayout;
    @NonNull
    public final AppCompatEditText genderInput;
    @NonNull
    public final TextInputLayout genderInputLayout;
    @NonNull
    public final AppCompatImageView genderDivider;
    @NonNull
    public final ButtonBaseBinding2 loadingButtonBinding;
    @NonNull
    public final AppCompatEditText lastNameInput;
    @NonNull
    public final AppCompatImageView lastNameDivider;
    @NonNull
    public final TextInputLayout lastNameInputLayout;
    @NonNull
    public final AppCompatEditText nationalCodeInput;
    @NonNull
    public final TextInputLayout nationalCodeInputLayout;
    @NonNull
    public final AppCompatImageView nationalCodeDivider;
    @NonNull
    public final AppCompatTextView phoneText;
    @NonNull
    public final MaterialButton updateButton;
    @NonNull
    public final AppCompatImageView phoneVerifyIcon;
    @NonNull
    public final MaterialCardView profileLayout;
    /**
     * Custom spinner, stored as a plain view reference; nothing in this class reads or binds it.
     */
    @NonNull
    public final CustomMaterialBetterSpinner sexSpinner;
    @NonNull
    public final AppCompatImageView snackBarAnchor;
    @NonNull
    public final TouchBackBinding toolbarBinding;
    @NonNull
    public final MaterialCardView verifyLayout;
    @NonNull
    public final AppCompatImageView verticalDivider;
    @Bindable
    protected UserProfileFragment fragment;

    /**
     * The parameter order differs from the field order: updateButton follows the three edit
     * buttons, the TextInputLayouts come near the end, and birthdayInputLayout is separated from
     * birthdayInput. Subclasses must pass views in this parameter order, or views land in the
     * wrong fields.
     */
    protected UserProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatEditText birthdayInput, MaterialButton changePasswordButton, MaterialButton editEmailButton,
                                         MaterialButton editPhoneButton, MaterialButton updateButton, AppCompatTextView emailText, AppCompatTextView emailTitle,
                                         EmptyCtaAltBinding emptyStateBinding, AppCompatEditText firstNameInput, AppCompatImageView firstNameDivider, AppCompatEditText genderInput,
                                         AppCompatImageView genderDivider, AppCompatEditText lastNameInput, AppCompatImageView lastNameDivider, AppCompatEditText nationalCodeInput,
                                         AppCompatImageView nationalCodeDivider, AppCompatTextView phoneText, AppCompatImageView phoneVerifyIcon, MaterialCardView profileLayout,
                                         CustomMaterialBetterSpinner sexSpinner, AppCompatImageView snackBarAnchor, TextInputLayout birthdayInputLayout, TextInputLayout firstNameInputLayout,
                                         TextInputLayout genderInputLayout, TextInputLayout lastNameInputLayout, TextInputLayout nationalCodeInputLayout, TouchBackBinding toolbarBinding,
                                         ButtonBaseBinding2 loadingButtonBinding, MaterialCardView verifyLayout, AppCompatImageView verticalDivider) {
        // localFieldCount is forwarded unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.birthdayInput = birthdayInput;
        this.birthdayInputLayout = birthdayInputLayout;
        this.changePasswordButton = changePasswordButton;
        this.editEmailButton = editEmailButton;
        this.editPhoneButton = editPhoneButton;
        this.updateButton = updateButton;
        this.emailText = emailText;
        this.emailTitle = emailTitle;
        this.emptyStateBinding = emptyStateBinding;
        // Attaches the empty-state include to this binding as its container; the toolbar and
        // loading button follow below.
        setContainedBinding(this.emptyStateBinding);
        this.firstNameInput = firstNameInput;
        this.firstNameDivider = firstNameDivider;
        this.firstNameInputLayout = firstNameInputLayout;
        this.genderInput = genderInput;
        this.genderInputLayout = genderInputLayout;
        this.genderDivider = genderDivider;
        this.lastNameInput = lastNameInput;
        this.lastNameDivider = lastNameDivider;
        this.lastNameInputLayout = lastNameInputLayout;
        this.nationalCodeInput = nationalCodeInput;
        this.nationalCodeInputLayout = nationalCodeInputLayout;
        this.nationalCodeDivider = nationalCodeDivider;
        this.phoneText = phoneText;
        this.phoneVerifyIcon = phoneVerifyIcon;
        this.profileLayout = profileLayout;
        this.sexSpinner = sexSpinner;
        this.snackBarAnchor = snackBarAnchor;
        this.toolbarBinding = toolbarBinding;
        setContainedBinding(this.toolbarBinding);
        this.loadingButtonBinding = loadingButtonBinding;
        setContainedBinding(this.loadingButtonBinding);
        this.verifyLayout = verifyLayout;
        this.verticalDivider = verticalDivider;
    }

    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_user_profile; when attachToRoot is true, the result is also added to
        // root.
        return ViewDataBinding.<UserProfileFragmentBinding>inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, component);
    }

    /**
     * Implemented by the subclass, which also decides how a change is rebound.
     */
    public abstract void setFragment(@Nullable UserProfileFragment fragment);
}
