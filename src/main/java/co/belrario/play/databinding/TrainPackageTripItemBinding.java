/*
 * Abstract binding for a train package trip card. It exposes thirteen views as public final
 * fields: the more-actions icon, departure and return titles, dates and provider logos, a divider,
 * a hotel image, the logo card, order id, product type and title. The constructor only stores what
 * a subclass passes in. The static inflate methods build a binding from the
 * adapter_train_package_trip_item layout and cast it to this type. No data variables are declared.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class TrainPackageTripItemBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final ImageView actionMore;
    @NonNull
    public final TextView departureDate;
    @NonNull
    public final ImageView departureProviderLogo;
    @NonNull
    public final TextView departureTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView hotelImage;
    @NonNull
    public final CardView logoLayout;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView productType;
    @NonNull
    public final TextView returnDate;
    @NonNull
    public final ImageView returnProviderLogo;
    @NonNull
    public final TextView returnTitle;
    @NonNull
    public final TextView title;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order, so a
     * subclass must map each slot to the parameter of the same name.
     */
    protected TrainPackageTripItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull ImageView actionMore,
                                 @NonNull TextView departureDate,
                                 @NonNull ImageView departureProviderLogo,
                                 @NonNull TextView departureTitle,
                                 @NonNull View divider,
                                 @NonNull ImageView hotelImage,
                                 @NonNull CardView logoLayout,
                                 @NonNull TextView orderId,
                                 @NonNull TextView productType,
                                 @NonNull TextView returnDate,
                                 @NonNull ImageView returnProviderLogo,
                                 @NonNull TextView returnTitle,
                                 @NonNull TextView title) {

        super(bindingComponent, root, localFieldCount);
        this.actionMore = actionMore;
        this.departureDate = departureDate;
        this.departureProviderLogo = departureProviderLogo;
        this.departureTitle = departureTitle;
        this.divider = divider;
        this.hotelImage = hotelImage;
        this.logoLayout = logoLayout;
        this.orderId = orderId;
        this.productType = productType;
        this.returnDate = returnDate;
        this.returnProviderLogo = returnProviderLogo;
        this.returnTitle = returnTitle;
        this.title = title;
    }

    @NonNull
    public static TrainPackageTripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrainPackageTripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root, attaching only when attachToRoot is true, and casts the
        // returned binding.
        return (TrainPackageTripItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_train_package_trip_item, root, attachToRoot, bindingComponent);
    }
}
