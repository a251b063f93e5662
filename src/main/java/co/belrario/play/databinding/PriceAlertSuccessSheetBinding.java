/*
 * Base binding for the price alert success bottom sheet. It stores twelve view references handed
 * in by a subclass and offers inflate methods that create the concrete binding for
 * bottom_sheet_price_alert_success through the data binding runtime. It holds no variables and no
 * included bindings.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class PriceAlertSuccessSheetBinding extends ViewDataBinding {
    public final LinearLayout alertInfo;
    public final ImageView arrowIcon;
    public final TextView date;
    public final TextView dateDescription;
    public final TextView destination;
    public final View guidLine;
    public final TextView origin;
    public final ConstraintLayout originDestination;
    public final ImageView priceAlert;
    public final TextView priceDescription;
    public final ProgressBar progressBar;
    public final TextView title;

    /**
     * Parameters run in alphabetical order of the field names. A subclass must pass its views in
     * that same order, because they are matched only by position and type.
     */
    protected PriceAlertSuccessSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout alertInfo, ImageView arrowIcon, TextView date, TextView dateDescription, TextView destination, View guidLine, TextView origin, ConstraintLayout originDestination, ImageView priceAlert, TextView priceDescription, ProgressBar progressBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertInfo = alertInfo;
        this.arrowIcon = arrowIcon;
        this.date = date;
        this.dateDescription = dateDescription;
        this.destination = destination;
        this.guidLine = guidLine;
        this.origin = origin;
        this.originDestination = originDestination;
        this.priceAlert = priceAlert;
        this.priceDescription = priceDescription;
        this.progressBar = progressBar;
        this.title = title;
    }

    public static PriceAlertSuccessSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertSuccessSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding class the runtime maps to this layout extends this
        // one. With attachToRoot true, the inflated view is added to root.
        return (PriceAlertSuccessSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_price_alert_success, root, attachToRoot, component);
    }
}
