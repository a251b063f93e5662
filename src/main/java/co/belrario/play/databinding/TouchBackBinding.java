/*
 * Holds typed references to a layout made of a ConstraintLayout root, a title TextView and an
 * ImageView kept as touchBack. The constructor stores each one once in a public final field.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TouchBackBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final ImageView touchBack;

    protected TouchBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, TextView title, ImageView touchBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.touchBack = touchBack;
    }
}
