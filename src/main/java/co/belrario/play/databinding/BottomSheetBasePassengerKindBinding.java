/*
 * Abstract binding for the passenger-kind bottom sheet. It holds 27 final view references: the
 * adult, child and infant rows (icon, title, age description, count, plus and minus buttons),
 * three trip class radio buttons and their radio group, dividers, a title and a submit button. It
 * also holds a listener that the subclass reads on taps. inflate resolves
 * R.layout.bottom_sheet_base_passenger_kind through ViewDataBinding.inflateInternal, which builds
 * the concrete subclass; that subclass finds the views and hands them to this constructor in
 * parameter order. No binding is registered with setContainedBinding.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.passenger.BasePassengerKindBottomSheet;

import com.google.android.material.button.MaterialButton;

public abstract class BottomSheetBasePassengerKindBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final TextView adultAgeDescription;
    public final TextView adultCount;
    public final ImageView adultIcon;
    public final TextView adultTitle;
    public final TextView childAgeDescription;
    public final TextView childCount;
    public final ImageView childIcon;
    public final TextView childTitle;
    public final ImageView adultPlusButton;
    public final ImageView adultMinusButton;
    public final ImageView childPlusButton;
    public final ImageView childMinusButton;
    public final AppCompatRadioButton firstTripClassType;
    public final View horizontalDivider;
    public final ImageView infantMinusButton;
    public final ImageView infantPlusButton;
    public final ImageView tripClassIcon;
    public final TextView infantAgeDescription;
    public final TextView infantCount;
    public final ImageView infantIcon;
    public final TextView infantTitle;
    public final AppCompatRadioButton secondTripClassType;
    public final AppCompatRadioButton thirdTripClassType;
    public final TextView title;
    public final View tripClassTypeDivider;
    public final RadioGroup tripClassTypeRadioGroup;
    /**
     * Null until setListener runs; the subclass reads it at tap time, so every button does nothing
     * before it is set.
     */
    protected BasePassengerKindBottomSheet listener;

    /**
     * The parameter order is the contract with the subclass, which casts array slots in exactly
     * this order. Reordering one side without the other assigns views to the wrong fields or fails
     * a cast.
     */
    protected BottomSheetBasePassengerKindBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton submitButton, TextView adultAgeDescription, TextView adultCount, ImageView adultIcon, TextView adultTitle, TextView childAgeDescription, TextView childCount, ImageView childIcon, TextView childTitle, ImageView adultPlusButton, ImageView adultMinusButton, ImageView childPlusButton, ImageView childMinusButton, AppCompatRadioButton firstTripClassType, View horizontalDivider, ImageView infantMinusButton, ImageView infantPlusButton, ImageView tripClassIcon, TextView infantAgeDescription, TextView infantCount, ImageView infantIcon, TextView infantTitle, AppCompatRadioButton secondTripClassType, AppCompatRadioButton thirdTripClassType, TextView title, View tripClassTypeDivider, RadioGroup tripClassTypeRadioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.adultAgeDescription = adultAgeDescription;
        this.adultCount = adultCount;
        this.adultIcon = adultIcon;
        this.adultTitle = adultTitle;
        this.childAgeDescription = childAgeDescription;
        this.childCount = childCount;
        this.childIcon = childIcon;
        this.childTitle = childTitle;
        this.adultPlusButton = adultPlusButton;
        this.adultMinusButton = adultMinusButton;
        this.childPlusButton = childPlusButton;
        this.childMinusButton = childMinusButton;
        this.firstTripClassType = firstTripClassType;
        this.horizontalDivider = horizontalDivider;
        this.infantMinusButton = infantMinusButton;
        this.infantPlusButton = infantPlusButton;
        this.tripClassIcon = tripClassIcon;
        this.infantAgeDescription = infantAgeDescription;
        this.infantCount = infantCount;
        this.infantIcon = infantIcon;
        this.infantTitle = infantTitle;
        this.secondTripClassType = secondTripClassType;
        this.thirdTripClassType = thirdTripClassType;
        this.title = title;
        this.tripClassTypeDivider = tripClassTypeDivider;
        this.tripClassTypeRadioGroup = tripClassTypeRadioGroup;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setListener(BasePassengerKindBottomSheet listener);

    public static BottomSheetBasePassengerKindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBasePassengerKindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id decides which concrete binding is built; attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_base_passenger_kind, root, attachToRoot, component);
    }
}
