/*
 * Holds final references to a trip summary's views (from and to texts, a date, an arrow icon, a
 * touch-back image and the root ConstraintLayout), set once by a subclass; HotelDetailBindingBase
 * nests one as its tripSummaryBinding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TripSummaryBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final ImageView icArrow;
    @NonNull
    public final TextView toText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView touchBack;
    /**
     * Filled by position; fromText and toText are both TextViews, so swapping them compiles but
     * swaps the fields.
     */
    protected TripSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, TextView fromText, ImageView icArrow, TextView toText, ConstraintLayout rootLayout, ImageView touchBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.fromText = fromText;
        this.icArrow = icArrow;
        this.toText = toText;
        this.rootLayout = rootLayout;
        this.touchBack = touchBack;
    }
}
