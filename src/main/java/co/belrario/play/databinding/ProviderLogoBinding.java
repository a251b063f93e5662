/*
 * Holds typed references to a provider logo layout: its RelativeLayout root and four image views
 * for the background, the provider name and two title images. The constructor stores each one once
 * in a public final field.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ProviderLogoBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public final ImageView providerLogoBackground;

    public final ImageView providerName;

    public final ImageView title;

    public final ImageView title2;

    /**
     * Subclasses must pass the views in this parameter order.
     */
    protected ProviderLogoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root,
            ImageView providerLogoBackground, ImageView providerName, ImageView title, ImageView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.providerLogoBackground = providerLogoBackground;
        this.providerName = providerName;
        this.title = title;
        this.title2 = title2;
    }
}
