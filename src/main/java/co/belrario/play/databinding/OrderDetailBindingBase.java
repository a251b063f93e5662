/*
 * Holds final references to the views of an order detail layout, among them a provider logo and
 * name, title, departure date, trip number, salon, a seat-list RecyclerView and a calendar action.
 * A subclass supplies them once through the constructor. The class declares no variables or
 * inflate helpers, so all rebind logic lives in the subclass.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract because ViewDataBinding's executeBindings, invalidateAll, hasPendingBindings and
 * setVariable are left for a subclass.
 */
public abstract class OrderDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView addToCalendar;
    @NonNull
    public final TextView departureDate;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final View guidLine;
    @NonNull
    public final ImageView providerLogo;
    @NonNull
    public final TextView providerName;
    @NonNull
    public final TextView salon;
    @NonNull
    public final RecyclerView seatList;
    @NonNull
    public final TextView seatListTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tripNumber;
    @NonNull
    public final TextView tripNumberText;
    /**
     * Fields are filled by position only; nine parameters are TextViews, so two swapped ones
     * compile but bind the wrong view to a field.
     */
    protected OrderDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView addToCalendar, TextView departureDate, View divider, TextView fromText, View guidLine, ImageView providerLogo, TextView providerName, TextView salon, RecyclerView seatList, TextView seatListTitle, TextView title, ConstraintLayout rootLayout, TextView tripNumber, TextView tripNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCalendar = addToCalendar;
        this.departureDate = departureDate;
        this.divider = divider;
        this.fromText = fromText;
        this.guidLine = guidLine;
        this.providerLogo = providerLogo;
        this.providerName = providerName;
        this.salon = salon;
        this.seatList = seatList;
        this.seatListTitle = seatListTitle;
        this.title = title;
        this.rootLayout = rootLayout;
        this.tripNumber = tripNumber;
        this.tripNumberText = tripNumberText;
    }
}
