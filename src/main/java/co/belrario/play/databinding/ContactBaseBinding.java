/*
 * Abstract holder for the contact screen. The constructor stores twenty-one views and one toolbar
 * include given by a subclass. It registers the toolbar with setContainedBinding, so the include's
 * rebinds run through this binding. The handler, contact text, phone number and load flag fields
 * are protected, so a concrete subclass's setters and executeBindings read and write them
 * directly. Three abstract setters cover the handler, contact text and load flag.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class ContactBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView mapIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView aparatIcon;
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
    public final android.widget.ImageView headsetIcon;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final android.widget.ImageView instagramIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView locationImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView phoneText;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton problemReportButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contactLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout socialLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton facebookButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView telegramIcon;
    /**
     * toolbar is an included binding, not a view. It is the only constructor argument that gets
     * registered with setContainedBinding.
     */
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TouchBackBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView versionText;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.ContactUsFragment mHandler;
    @androidx.annotation.Nullable
    protected java.lang.String mContactText;
    @androidx.annotation.Nullable
    protected java.lang.String mPhoneNumber;
    /**
     * A boxed Boolean that may be null. ContactBinding reads it through safeUnbox, which turns
     * null into false.
     */
    @androidx.annotation.Nullable
    protected java.lang.Boolean mLoadFlag;

    /**
     * localFieldCount goes straight to ViewDataBinding. Many parameters share a type (eight
     * TextViews, seven ImageViews), so passing two of them in swapped order still compiles but
     * binds the wrong views. A subclass must keep exactly this order.
     */
    protected ContactBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , android.widget.ImageView mapIcon
        , android.widget.ImageView aparatIcon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView descriptionText
        , android.view.View divider
        , android.widget.ImageView locationIcon
        , android.widget.TextView headerText
        , android.widget.ImageView headsetIcon
        , android.view.View separator
        , android.widget.ImageView instagramIcon
        , android.widget.ImageView locationImage
        , android.widget.TextView phoneText
        , android.widget.ScrollView scrollView
        , com.google.android.material.button.MaterialButton problemReportButton
        , android.widget.RelativeLayout contactLayout
        , android.widget.LinearLayout socialLayout
        , com.google.android.material.button.MaterialButton facebookButton
        , android.widget.ImageView telegramIcon
        , co.belrario.play.databinding.TouchBackBinding toolbar
        , android.widget.TextView footerText
        , android.widget.TextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mapIcon = mapIcon;
        this.aparatIcon = aparatIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.locationIcon = locationIcon;
        this.headerText = headerText;
        this.headsetIcon = headsetIcon;
        this.separator = separator;
        this.instagramIcon = instagramIcon;
        this.locationImage = locationImage;
        this.phoneText = phoneText;
        this.scrollView = scrollView;
        this.problemReportButton = problemReportButton;
        this.contactLayout = contactLayout;
        this.socialLayout = socialLayout;
        this.facebookButton = facebookButton;
        this.telegramIcon = telegramIcon;
        this.toolbar = toolbar;
        // Registered right after assignment, so rebind requests from the toolbar include are
        // handled by this binding.
        setContainedBinding(this.toolbar);
        this.footerText = footerText;
        this.versionText = versionText;
    }
    /**
     * ContactBinding implements these setters by storing the value, ORing a dirty bit and calling
     * requestRebind.
     */
    public abstract void setHandler(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.ContactUsFragment Handler);
    public abstract void setContactText(@androidx.annotation.Nullable java.lang.String ContactText);
    public abstract void setLoadFlag(@androidx.annotation.Nullable java.lang.Boolean LoadFlag);
}
