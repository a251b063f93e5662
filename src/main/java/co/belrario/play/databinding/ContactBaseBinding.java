package co.belrario.play.databinding;

import android.view.View;

/**
 * Base for the contact screen binding. It holds the views passed in by the subclass and the four
 * bound variables. The view fields are final and set once in the constructor. mPhoneNumber has no
 * abstract setter here, unlike the other three variables.
 */
public abstract class ContactBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.view.View divider;
    @androidx.annotation.NonNull
    public final android.widget.ImageView locationIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView headerText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView socialIcon;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final android.widget.ImageView callIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView mailIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView phoneText;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton contactButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contactLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout socialLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton callButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView emailButtonIcon;
    /**
     * toolbar is an included binding, not a view. The constructor registers it so this binding
     * drives its rebinds and lifecycle.
     */
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TouchBackBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView emailText;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.ContactUsFragment mHandler;
    @androidx.annotation.Nullable
    protected java.lang.String mContactText;
    @androidx.annotation.Nullable
    protected java.lang.String mPhoneNumber;
    /**
     * Boxed so it can be null. ContactBinding unboxes it and treats null as false.
     */
    @androidx.annotation.Nullable
    protected java.lang.Boolean mLoadFlag;

    protected ContactBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , android.widget.ImageView backButton
        , android.widget.ImageView closeIcon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView descriptionText
        , android.view.View divider
        , android.widget.ImageView locationIcon
        , android.widget.TextView headerText
        , android.widget.ImageView socialIcon
        , android.view.View separator
        , android.widget.ImageView callIcon
        , android.widget.ImageView mailIcon
        , android.widget.TextView phoneText
        , android.widget.ScrollView scrollView
        , com.google.android.material.button.MaterialButton contactButton
        , android.widget.RelativeLayout contactLayout
        , android.widget.LinearLayout socialLayout
        , com.google.android.material.button.MaterialButton callButton
        , android.widget.ImageView emailButtonIcon
        , co.belrario.play.databinding.TouchBackBinding toolbar
        , android.widget.TextView footerText
        , android.widget.TextView emailText
    ) {
        // localFieldCount fixes how many low dirty bits the subclass reserves for observed fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.locationIcon = locationIcon;
        this.headerText = headerText;
        this.socialIcon = socialIcon;
        this.separator = separator;
        this.callIcon = callIcon;
        this.mailIcon = mailIcon;
        this.phoneText = phoneText;
        this.scrollView = scrollView;
        this.contactButton = contactButton;
        this.contactLayout = contactLayout;
        this.socialLayout = socialLayout;
        this.callButton = callButton;
        this.emailButtonIcon = emailButtonIcon;
        this.toolbar = toolbar;
        // Registers the included toolbar with this binding. Without this, the toolbar would not
        // follow this binding's rebinds.
        setContainedBinding(this.toolbar);
        this.footerText = footerText;
        this.emailText = emailText;
    }
    public abstract void setHandler(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.ContactUsFragment Handler);
    public abstract void setContactText(@androidx.annotation.Nullable java.lang.String ContactText);
    public abstract void setLoadFlag(@androidx.annotation.Nullable java.lang.Boolean LoadFlag);
}
