/*
 * Declares the change-password screen's views: old, new and confirm password inputs with their
 * layouts, the submit button, card, content and root layouts. It also holds three included
 * bindings (empty state, loading, toolbar) and a protected fragment slot. Static inflate methods
 * build the binding from the fragment_change_password layout, and a subclass implements
 * setFragment.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class FragmentChangePasswordBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the screen's fragment, set through the subclass's setFragment.
     */
    protected co.belrario.play.global.fragment.ChangePasswordFragment mFragment;

    public final com.google.android.material.button.MaterialButton changePasswordButton;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final com.google.android.material.textfield.TextInputEditText confirmPasswordEditText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final co.belrario.play.databinding.EmptyCtaAltBinding emptyState;
    public final co.belrario.play.databinding.ProgressBaseBinding loading;
    public final com.google.android.material.textfield.TextInputEditText newPasswordEditText;
    public final com.google.android.material.textfield.TextInputEditText oldPasswordEditText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.textfield.TextInputLayout confirmPasswordLayout;
    public final com.google.android.material.textfield.TextInputLayout newPasswordLayout;
    public final com.google.android.material.textfield.TextInputLayout oldPasswordLayout;
    public final co.belrario.play.databinding.TouchBackBinding toolbar;

    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton changePasswordButton
        , com.google.android.material.card.MaterialCardView cardView
        , com.google.android.material.textfield.TextInputEditText confirmPasswordEditText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , co.belrario.play.databinding.EmptyCtaAltBinding emptyState
        , co.belrario.play.databinding.ProgressBaseBinding loading
        , com.google.android.material.textfield.TextInputEditText newPasswordEditText
        , com.google.android.material.textfield.TextInputEditText oldPasswordEditText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.textfield.TextInputLayout confirmPasswordLayout
        , com.google.android.material.textfield.TextInputLayout newPasswordLayout
        , com.google.android.material.textfield.TextInputLayout oldPasswordLayout
        , co.belrario.play.databinding.TouchBackBinding toolbar
    ) {
        // The base stores the component, root and local field count. The views below are only
        // assigned to public final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordButton = changePasswordButton;
        this.cardView = cardView;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.contentLayout = contentLayout;
        this.emptyState = emptyState;
        // Each of the three included bindings (empty state, loading, toolbar) is registered as a
        // child right after it is assigned.
        setContainedBinding(this.emptyState);
        this.loading = loading;
        setContainedBinding(this.loading);
        this.newPasswordEditText = newPasswordEditText;
        this.oldPasswordEditText = oldPasswordEditText;
        this.rootLayout = rootLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordLayout = oldPasswordLayout;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    /**
     * Inflates with the default binding component from DataBindingUtil.
     */
    public static FragmentChangePasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChangePasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.fragment_change_password and casts the result, which throws
        // ClassCastException if that layout is bound to another binding class.
        return (FragmentChangePasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.fragment_change_password, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the subclass, which decides whether setting the fragment schedules a rebind.
     */
    public abstract void setFragment(co.belrario.play.global.fragment.ChangePasswordFragment Fragment);
}
