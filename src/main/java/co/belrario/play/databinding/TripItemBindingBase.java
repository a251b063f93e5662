/*
 * Holds final references to a trip row's views (origin, destination, date, an arrow icon, a
 * touch-back image and the root ConstraintLayout), set once by a subclass's constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TripItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView destinationText;
    @NonNull
    public final ImageView icArrow;
    @NonNull
    public final TextView originText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView touchBack;
    /**
     * Fields are matched by position; three TextViews and two ImageViews share types, so swapping
     * two of the same type compiles but wires the wrong view.
     */
    protected TripItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, TextView destinationText, ImageView icArrow, TextView originText, ConstraintLayout rootLayout, ImageView touchBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.destinationText = destinationText;
        this.icArrow = icArrow;
        this.originText = originText;
        this.rootLayout = rootLayout;
        this.touchBack = touchBack;
    }
}
