/*
 * Holds typed references to a retry layout: an icon, the ConstraintLayout root, a retry button and
 * a message text view. The button and message use the app's IRANSans widget types. The constructor
 * stores each one once in a public final field.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.widget.IRANSansBoldTextView;
import co.belrario.play.widget.IRANSansButton;

public abstract class RetryRequestBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ConstraintLayout root;

    public final IRANSansButton retryButton;

    public final IRANSansBoldTextView message;

    protected RetryRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
            ConstraintLayout root, IRANSansButton retryButton, IRANSansBoldTextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.retryButton = retryButton;
        this.message = message;
    }
}
