/*
 * Abstract base for bindings that show a RouteCodes item in two TextViews, title and subtitle.
 * Subclasses pass both views to the constructor and implement setItem, which in FlightCardBinding
 * stores mItem and requests a rebind.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.domesticflight.model.RouteCodes;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    protected RouteCodes mItem;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setItem(RouteCodes Item);
}
