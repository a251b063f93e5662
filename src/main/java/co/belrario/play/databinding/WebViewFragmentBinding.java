/*
 * Declares the views of the web view layout, two included bindings and a bindable WebFragment
 * variable. The constructor stores each view and attaches both includes to this binding as their
 * container. Subclasses supply setFragment.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.domesticflight.fragment.WebFragment;

import com.google.android.material.button.MaterialButton;

public abstract class WebViewFragmentBinding extends ViewDataBinding {

    @Nullable
    public final ProgressBaseBinding hotelTabs;
    @NonNull
    public final ImageView reloadButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton textButton;
    @Nullable
    public final TouchBackBinding toolbarBinding;
    @NonNull
    public final WebView webView;
    @Bindable
    protected WebFragment fragment;

    protected WebViewFragmentBinding(Object bindingComponent, View root, int localFieldCount, ProgressBaseBinding hotelTabs, ImageView reloadButton, ConstraintLayout rootLayout,
                                     MaterialButton textButton, TouchBackBinding toolbarBinding, WebView webView) {
        // localFieldCount goes unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.hotelTabs = hotelTabs;
        setContainedBinding(this.hotelTabs);
        this.reloadButton = reloadButton;
        this.rootLayout = rootLayout;
        this.textButton = textButton;
        this.toolbarBinding = toolbarBinding;
        // Attaches the toolbar include to this binding as its container, as is done for hotelTabs
        // above.
        setContainedBinding(this.toolbarBinding);
        this.webView = webView;
    }

    /**
     * Implemented by the subclass, which marks the change and requests a rebind.
     */
    public abstract void setFragment(@Nullable WebFragment fragment);
}
