/*
 * Abstract binding for the adapter_international_hotel_trip_item layout, which exposes fifteen of
 * its views as public final fields. The constructor takes the views in alphabetical order of field
 * name and stores each one, and both inflate overloads send the layout id to inflateInternal,
 * which creates the matching concrete binding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class InternationalHotelTripItemBinding extends ViewDataBinding {

    public final ImageView actionMore;
    public final TextView checkIn;
    public final TextView checkOut;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;
    public final CardView imageRoot;
    public final TextView numberOfNight;
    public final TextView orderId;
    public final TextView productType;
    public final ImageView providerLogo;
    /**
     * Also typed as a plain View, unlike providerLogo, which is an ImageView.
     */
    public final View providerLogoView;
    public final ImageView refundCountShape;
    public final TextView refundedCount;
    public final TextView refundedText;
    public final TextView title;
    public final ImageView whiteScrim;

    /**
     * Subclasses must pass views in this alphabetical parameter order, not layout order; two
     * neighbouring arguments of the same type can be swapped without any compile error.
     */
    protected InternationalHotelTripItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView actionMore, TextView checkIn, TextView checkOut, View divider, CardView imageRoot, TextView numberOfNight, TextView orderId, TextView productType, ImageView providerLogo, View providerLogoView, ImageView refundCountShape, TextView refundedCount, TextView refundedText, TextView title, ImageView whiteScrim) {
        super(bindingComponent, root, localFieldCount);
        this.actionMore = actionMore;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.divider = divider;
        this.imageRoot = imageRoot;
        this.numberOfNight = numberOfNight;
        this.orderId = orderId;
        this.productType = productType;
        this.providerLogo = providerLogo;
        this.providerLogoView = providerLogoView;
        this.refundCountShape = refundCountShape;
        this.refundedCount = refundedCount;
        this.refundedText = refundedText;
        this.title = title;
        this.whiteScrim = whiteScrim;
    }

    public static InternationalHotelTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingComponent registered as default, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InternationalHotelTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on this layout id being mapped to a subclass of this type.
        return (InternationalHotelTripItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_international_hotel_trip_item, root, attachToRoot, component);
    }
}
