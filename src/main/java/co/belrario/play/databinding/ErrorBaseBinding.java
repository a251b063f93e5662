/*
 * Gives callers typed access to six views of one layout: two images, a relative layout and three
 * text views. The fields are final and set once by a subclass through the protected constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView errorBackgroundImage;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final TextView errorMessageBottom;
    @NonNull
    public final TextView errorMessageTop;

    /**
     * A subclass must pass the views in this parameter order; the two images share a type and so
     * do the three text views, so a swap would still compile.
     */
    protected ErrorBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView errorBackgroundImage, ImageView errorIcon, RelativeLayout errorLayout
            , TextView errorMessage, TextView errorMessageBottom, TextView errorMessageTop) {
        super(bindingComponent, root, localFieldCount);
        this.errorBackgroundImage = errorBackgroundImage;
        this.errorIcon = errorIcon;
        this.errorLayout = errorLayout;
        this.errorMessage = errorMessage;
        this.errorMessageBottom = errorMessageBottom;
        this.errorMessageTop = errorMessageTop;
    }
}
