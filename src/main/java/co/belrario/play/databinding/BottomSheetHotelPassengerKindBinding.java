/*
 * Declares the typed view holder for the hotel passenger-kind bottom sheet layout. Adult and child
 * rows with count text, icons, increase and decrease image buttons, a child age list, a confirm
 * button and dividers are exposed as public final fields. A BaseHotelPassengerKindBottomSheet
 * presenter is held as the layout's data variable and is set through the abstract setPresenter.
 * The static inflate methods create the binding registered for
 * R.layout.bottom_sheet_hotel_passenger_kind.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.bottomsheet.BaseHotelPassengerKindBottomSheet;

import com.google.android.material.button.MaterialButton;

public abstract class BottomSheetHotelPassengerKindBinding extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final TextView adultAgeDescription;
    public final TextView adultCount;
    public final ImageView adultIcon;
    public final TextView adultTitle;
    public final TextView childAgeDescription;
    /**
     * A RecyclerView that this class only exposes; no adapter is attached here.
     */
    public final RecyclerView childAgeList;
    public final TextView childCount;
    public final ImageView childIcon;
    public final TextView childTitle;
    public final ImageView adultDecrease;
    public final ImageView adultIncrease;
    public final ImageView childDecrease;
    public final View horizontalDivider;
    public final ImageView childIncrease;
    public final ImageView tripClassButton;
    public final TextView title;
    public final View tripClassTypeDivider;
    /**
     * Protected so only the implementing subclass assigns it, through setPresenter.
     */
    protected BaseHotelPassengerKindBottomSheet presenter;

    /**
     * Parameter order matters, because the subclass passes views from its bindings array in
     * exactly this order. All eighteen views are stored with no further setup, since this layout
     * has no included binding to register.
     */
    protected BottomSheetHotelPassengerKindBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, TextView adultAgeDescription, TextView adultCount, ImageView adultIcon, TextView adultTitle, TextView childAgeDescription, RecyclerView childAgeList, TextView childCount, ImageView childIcon, TextView childTitle, ImageView adultDecrease, ImageView adultIncrease, ImageView childDecrease, View horizontalDivider, ImageView childIncrease, ImageView tripClassButton, TextView title, View tripClassTypeDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.adultAgeDescription = adultAgeDescription;
        this.adultCount = adultCount;
        this.adultIcon = adultIcon;
        this.adultTitle = adultTitle;
        this.childAgeDescription = childAgeDescription;
        this.childAgeList = childAgeList;
        this.childCount = childCount;
        this.childIcon = childIcon;
        this.childTitle = childTitle;
        this.adultDecrease = adultDecrease;
        this.adultIncrease = adultIncrease;
        this.childDecrease = childDecrease;
        this.horizontalDivider = horizontalDivider;
        this.childIncrease = childIncrease;
        this.tripClassButton = tripClassButton;
        this.title = title;
        this.tripClassTypeDivider = tripClassTypeDivider;
    }
    /**
     * Convenience form that uses the default binding component.
     */
    public static BottomSheetHotelPassengerKindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetHotelPassengerKindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Returns whatever the library built for this layout id, cast to this type.
        return (BottomSheetHotelPassengerKindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_hotel_passenger_kind, root, attachToRoot, bindingComponent);
    }
    public abstract void setPresenter(BaseHotelPassengerKindBottomSheet presenter);
}
