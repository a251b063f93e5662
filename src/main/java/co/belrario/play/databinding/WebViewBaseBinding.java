package co.belrario.play.databinding;

import android.view.View;

/**
 * Base for the web view screen binding. It holds two included bindings and the views the subclass
 * passes in. Note the field types: toolbar is a ProgressBaseBinding and loadingBinding is a
 * TouchBackBinding.
 */
public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ProgressBaseBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.ImageView logoImage;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TouchBackBinding loadingBinding;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.WebFragment mHandler;

    protected WebViewBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , co.belrario.play.databinding.ProgressBaseBinding toolbar
        , android.widget.ImageView logoImage
        , androidx.constraintlayout.widget.ConstraintLayout container
        , co.belrario.play.databinding.TouchBackBinding loadingBinding
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        // Both includes are registered so this binding's rebinds and lifecycle reach them.
        setContainedBinding(this.toolbar);
        this.logoImage = logoImage;
        this.container = container;
        this.loadingBinding = loadingBinding;
        setContainedBinding(this.loadingBinding);
        this.webView = webView;
    }
}
