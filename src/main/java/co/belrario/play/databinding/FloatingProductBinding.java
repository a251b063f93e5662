/*
 * Declares the binding for the floating product row, which has a single ImageView and no
 * variables. Both static inflate methods build it from adapter_floating_product_adapter through
 * inflateInternal; the three-argument form supplies the default binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class FloatingProductBinding extends ViewDataBinding {
    public final ImageView image;

    protected FloatingProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public static FloatingProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FloatingProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding created for that layout is a subtype of this
        // class.
        return (FloatingProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_floating_product_adapter, root, attachToRoot, component);
    }

}
