/*
 * Declares, as an abstract ViewDataBinding, the view references and variables of the domestic
 * flight detail screen, and leaves the binding logic to a subclass. Its constructor receives every
 * located view in a fixed parameter order, stores each in a public final field and registers the
 * included toolbar as a contained binding. The subclass implements setFlightDetail and
 * setFragment, which store into mFlightDetail and mFragment and schedule a rebind that copies the
 * flight's data into these views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticflight.fragment.DomesticFlightDetailFragment;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Callers set its two variables through the abstract setters, or through the subclass's
 * setVariable with the matching variable ids.
 */
public abstract class FlightDetailBinding extends ViewDataBinding {


    /**
     * The subclass fills this with the flight's price amount after converting it to Persian
     * digits.
     */
    @NonNull
    public final TextView adultFare;

    /**
     * Shows the flight's preformatted total price string as given, with no digit conversion.
     */
    @NonNull
    public final TextView totalFare;

    /**
     * Holds the view with id aircraft_txt, and the subclass never writes to it.
     */
    @NonNull
    public final TextView routeText;

    @NonNull
    public final TextView classPriceText;

    @NonNull
    public final ImageView airlineLogo;

    /**
     * Shows the formatted arrival time, or the empty_string resource when the arrival equals the
     * departure time.
     */
    @NonNull
    public final TextView arrivalTimeText;

    @NonNull
    public final RelativeLayout fareRulesContainer;

    @NonNull
    public final MaterialCardView flightInfoCard;

    /**
     * Shows the flight's total amount converted to Persian digits.
     */
    @NonNull
    public final TextView childFare;

    /**
     * Shows the flight's numeric total price in Persian digits, not the preformatted string that
     * totalFare uses.
     */
    @NonNull
    public final TextView infantFare;

    @NonNull
    public final RelativeLayout classInfoLayout;

    @NonNull
    public final TextView classPriceTxt;

    /**
     * Shows the difference between the formatted departure and arrival times.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final RecyclerView fareRuleList;

    @NonNull
    public final MaterialCardView feeCard;

    @NonNull
    public final TextView feeDetailText;

    /**
     * Yellow only for a rating of exactly 5. The five stars light at different thresholds, and all
     * are hidden unless airline rank is enabled and the rating is nonzero.
     */
    @NonNull
    public final ImageView starOne;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final FrameLayout firstFragment;

    /**
     * Yellow from a rating of 1 upward.
     */
    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final TextView classText;

    @NonNull
    public final TextView flightClassText;

    @NonNull
    public final TextView flightDetailText;

    @NonNull
    public final TextView flightNumberValue;

    @NonNull
    public final TextView flightNumberText;

    /**
     * Yellow from a rating of 4 upward.
     */
    @NonNull
    public final ImageView starThree;

    @NonNull
    public final TextView fromCityText;

    @NonNull
    public final TextView aircraftKindText;

    @NonNull
    public final TextView departureTimeText;

    @NonNull
    public final ImageView moreInfoRefund;

    @NonNull
    public final RelativeLayout noCancelRulesLayout;

    @NonNull
    public final TextView noCancelRulesText;

    @NonNull
    public final TextView refundRulesTitle;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View secondDivider;

    /**
     * Yellow from a rating of 2 upward.
     */
    @NonNull
    public final ImageView starFour;

    @NonNull
    public final RelativeLayout selectLayout;

    /**
     * Its click reaches the fragment's onContinueClicked through the subclass's indexed listener.
     */
    @NonNull
    public final MaterialButton selectButton;

    /**
     * Shows the baggage weight followed by the kilogram text, or the unknown text when the value
     * is not a nonzero integer.
     */
    @NonNull
    public final TextView baggageAllowance;

    @NonNull
    public final TextView specialServiceText;

    /**
     * Shows the has_connection text for a connecting flight and the empty_string resource
     * otherwise.
     */
    @NonNull
    public final TextView connectionText;

    @NonNull
    public final TextView systemKeyName;

    /**
     * Yellow from a rating of 3 upward.
     */
    @NonNull
    public final ImageView starFive;

    @NonNull
    public final TextView ticketClassInfo;

    @NonNull
    public final TextView adultPriceText;

    @NonNull
    public final TextView childPriceText;

    @NonNull
    public final TextView infantPriceText;

    @NonNull
    public final TextView toCityText;

    /**
     * Included layout binding. The constructor registers it as contained, so it is rebound
     * together with this one.
     */
    @NonNull
    public final TripSummaryBindingBase toolbarFromTo;

    /**
     * Set once per full rebind from FormatUtils.getCurrencyUnit.
     */
    @NonNull
    public final TextView currencyUnitText;

    @NonNull
    public final TextView currencyText;

    /**
     * Written only through setFlightDetail. When it is null, the subclass binds zeros for the
     * three numeric prices and null for the string fields.
     */
    protected FlightInfo mFlightDetail;
    /**
     * Receives the continue click. It is read at click time, so it can be swapped without a
     * rebind.
     */
    protected DomesticFlightDetailFragment mFragment;

    /**
     * The parameter order must match the casts in the subclass constructor. _localFieldCount is
     * passed through to ViewDataBinding unchanged.
     */
    protected FlightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView adultFare, TextView totalFare, TextView routeText, TextView classPriceText, ImageView airlineLogo, TextView arrivalTimeText, RelativeLayout fareRulesContainer, MaterialCardView flightInfoCard, TextView childFare, TextView infantFare, RelativeLayout classInfoLayout, TextView classPriceTxt, TextView durationText, RecyclerView fareRuleList, MaterialCardView feeCard, TextView feeDetailText, ImageView starOne, View firstDivider, FrameLayout firstFragment, ImageView starTwo, TextView classText, TextView flightClassText, TextView flightDetailText, TextView flightNumberValue, TextView flightNumberText, ImageView starThree, TextView fromCityText, TextView aircraftKindText, TextView departureTimeText, ImageView moreInfoRefund, RelativeLayout noCancelRulesLayout, TextView noCancelRulesText, TextView refundRulesTitle, RelativeLayout rootLayout, View secondDivider, ImageView starFour, RelativeLayout selectLayout, MaterialButton selectButton, TextView baggageAllowance, TextView specialServiceText, TextView connectionText, TextView systemKeyName, ImageView starFive, TextView ticketClassInfo, TextView adultPriceText, TextView childPriceText, TextView infantPriceText, TextView toCityText, TripSummaryBindingBase toolbarFromTo, TextView currencyUnitText,TextView currencyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultFare = adultFare;
        this.totalFare = totalFare;
        this.routeText = routeText;
        this.classPriceText = classPriceText;
        this.airlineLogo = airlineLogo;
        this.arrivalTimeText = arrivalTimeText;
        this.fareRulesContainer = fareRulesContainer;
        this.flightInfoCard = flightInfoCard;
        this.childFare = childFare;
        this.infantFare = infantFare;
        this.classInfoLayout = classInfoLayout;
        this.classPriceTxt = classPriceTxt;
        this.durationText = durationText;
        this.fareRuleList = fareRuleList;
        this.feeCard = feeCard;
        this.feeDetailText = feeDetailText;
        this.starOne = starOne;
        this.firstDivider = firstDivider;
        this.firstFragment = firstFragment;
        this.starTwo = starTwo;
        this.classText = classText;
        this.flightClassText = flightClassText;
        this.flightDetailText = flightDetailText;
        this.flightNumberValue = flightNumberValue;
        this.flightNumberText = flightNumberText;
        this.starThree = starThree;
        this.fromCityText = fromCityText;
        this.aircraftKindText = aircraftKindText;
        this.departureTimeText = departureTimeText;
        this.moreInfoRefund = moreInfoRefund;
        this.noCancelRulesLayout = noCancelRulesLayout;
        this.noCancelRulesText = noCancelRulesText;
        this.refundRulesTitle = refundRulesTitle;
        this.rootLayout = rootLayout;
        this.secondDivider = secondDivider;
        this.starFour = starFour;
        this.selectLayout = selectLayout;
        this.selectButton = selectButton;
        this.baggageAllowance = baggageAllowance;
        this.specialServiceText = specialServiceText;
        this.connectionText = connectionText;
        this.systemKeyName = systemKeyName;
        this.starFive = starFive;
        this.ticketClassInfo = ticketClassInfo;
        this.adultPriceText = adultPriceText;
        this.childPriceText = childPriceText;
        this.infantPriceText = infantPriceText;
        this.toCityText = toCityText;
        this.toolbarFromTo = toolbarFromTo;
        // Makes toolbarFromTo a child of this binding once it is assigned, so this binding can
        // drive the toolbar's rebinds.
        setContainedBinding(this.toolbarFromTo);
        this.currencyUnitText = currencyUnitText;
        this.currencyText = currencyText;
    }

    /**
     * Implementations store the flight and schedule a rebind of every view that depends on it.
     */
    public abstract void setFlightDetail(@Nullable FlightInfo flightDetail);

    /**
     * Implementations store the fragment that handles the select button click.
     */
    public abstract void setFragment(@Nullable DomesticFlightDetailFragment fragment);

}
