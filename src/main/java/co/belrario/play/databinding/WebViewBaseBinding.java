/*
 * Subclasses pass five parts in and fill mHandler through their own setter. The constructor
 * registers only the loading and toolbar includes with setContainedBinding, so rebinds from those
 * two run through this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

/**
 * Base for the web view screen binding. It holds two included bindings and the views the subclass
 * passes in: the toolbar (a TouchBackBinding) and the loading overlay (a ProgressBaseBinding).
 */
public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ProgressBaseBinding loadingBinding;
    @androidx.annotation.NonNull
    public final android.widget.ImageView logoImage;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TouchBackBinding toolbar;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.WebFragment mHandler;

    /**
     * Parameter order is loading, logo, container, toolbar, web view. WebViewBinding2 passes slots
     * 3, 1, 0, 2 and 4 in that order, so both must change together.
     */
    protected WebViewBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , co.belrario.play.databinding.ProgressBaseBinding loadingBinding
        , android.widget.ImageView logoImage
        , androidx.constraintlayout.widget.ConstraintLayout container
        , co.belrario.play.databinding.TouchBackBinding toolbar
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingBinding = loadingBinding;
        setContainedBinding(this.loadingBinding);
        this.logoImage = logoImage;
        this.container = container;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.webView = webView;
    }
}
