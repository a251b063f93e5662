/*
 * Abstract binding for a UspItem row that exposes its icon, title and root LinearLayout, and
 * declares two bindable variables: the UspItem shown and a HomepageListeners instance held as
 * epoxyModel. The constructor only stores the views a subclass passes in.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.UspItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class UspItemBindingBase extends ViewDataBinding {
                @NonNull
    public final ImageView icon;
                @NonNull
    public final TextView title;
                @NonNull
    public final LinearLayout root;

    @Bindable
    protected UspItem item;
    @Bindable
    protected HomepageListeners epoxyModel;

    protected UspItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.root = root;
    }
}
