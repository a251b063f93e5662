/*
 * Abstract data-binding base for a layout with an image and a title. It keeps the two views as
 * public final fields, set once in the constructor, so callers reach them without looking them up.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBaseBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    protected ImageTitleBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull ImageView imageView,
                                 @NonNull TextView titleView) {

        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
