/*
 * Holds the single text view of a profile text row and the text value that subclasses store
 * through setText, and inflates the layout with the default binding component. Subclasses decide
 * when the stored text reaches textView.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_profile_text_item: a line of text shown from the text variable.
 */
public abstract class AdapterProfileTextItemBinding extends ViewDataBinding {

    public final TextView textView;

    protected String text;

    protected AdapterProfileTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static AdapterProfileTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the binding mapped to this layout must extend it or
        // the cast throws ClassCastException.
        return (AdapterProfileTextItemBinding) ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_profile_text_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setText(String text);
}
