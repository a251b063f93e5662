/*
 * Binds one flight's details to the detail screen and sends the select button's click to the
 * fragment. The constructor maps 51 views, 21 through layout tags and the toolbar include and 30
 * through viewsWithIds, then triggers a full rebind. setFlightDetail, setFragment and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears those bits; when the flight bit or the full-invalidate bit is
 * set, it derives display strings, star drawables and star visibility from the FlightInfo and
 * writes them to the views. It always executes the included toolbar binding, and star visibility
 * also depends on a ConfigRepository setting read during the pass.
 */
package co.belrario.play.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.fragment.DomesticFlightDetailFragment;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FlightDetailBindingImpl extends FlightDetailBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // 51 slots: 0 to 19 are tagged views in the layout, 20 is the toolbar include under the
        // root view in slot 0, and 21 to 50 come from viewsWithIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(51);
        includedLayouts.setIncludes(0, new String[] {"toolbar_from_to_binding"}, new int[] {20}, new int[] {R.layout.toolbar_from_to_binding});
    }
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views located by id get slots 21 to 50. Several constructor parameters take their views
        // from here; for example routeText comes from slot 32, the aircraft_txt id.
        viewsWithIds.put(R.id.flight_detail_txt, 21);
        viewsWithIds.put(R.id.card_view_flight_info, 22);
        viewsWithIds.put(R.id.from_city, 23);
        viewsWithIds.put(R.id.to_city, 24);
        viewsWithIds.put(R.id.airline_logo, 25);
        viewsWithIds.put(R.id.flight_number_txt, 26);
        viewsWithIds.put(R.id.flight_class_txt, 27);
        viewsWithIds.put(R.id.class_price_txt, 28);
        viewsWithIds.put(R.id.ticket_class_info, 29);
        viewsWithIds.put(R.id.more_info_refund, 30);
        viewsWithIds.put(R.id.class_info_layout, 31);
        viewsWithIds.put(R.id.aircraft_txt, 32);
        viewsWithIds.put(R.id.kind_txt, 33);
        viewsWithIds.put(R.id.system_key_name, 34);
        viewsWithIds.put(R.id.special_service_txt, 35);
        viewsWithIds.put(R.id.refund_rules_title, 36);
        viewsWithIds.put(R.id.card_view_fare_rules, 37);
        viewsWithIds.put(R.id.no_crcn_rules, 38);
        viewsWithIds.put(R.id.no_crcn_text, 39);
        viewsWithIds.put(R.id.fare_rule_list, 40);
        viewsWithIds.put(R.id.fee_detail_txt, 41);
        viewsWithIds.put(R.id.fee_card_view, 42);
        viewsWithIds.put(R.id.ticket_price_adult, 43);
        viewsWithIds.put(R.id.first_divider, 44);
        viewsWithIds.put(R.id.ticket_price_child, 45);
        viewsWithIds.put(R.id.second_divider, 46);
        viewsWithIds.put(R.id.ticket_price_infant, 47);
        viewsWithIds.put(R.id.txt_rials_3, 48);
        viewsWithIds.put(R.id.select_layout, 49);
        viewsWithIds.put(R.id.first_fragment, 50);
    }

    // variables
    @NonNull
    private final View.OnClickListener clickListener;

    public FlightDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot numbers in the mapped array must agree with the casts in the private
        // constructor, so the two tables and those casts change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, includedLayouts, viewsWithIds));
    }
    private FlightDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count and casts each slot to the base class parameter at the
        // same position, so adultFare is slot 16 and selectButton is slot 19. A type mismatch
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[32]
            , (TextView) bindings[5]
            , (ImageView) bindings[25]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[37]
            , (MaterialCardView) bindings[22]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[31]
            , (TextView) bindings[28]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[40]
            , (MaterialCardView) bindings[42]
            , (TextView) bindings[41]
            , (ImageView) bindings[6]
            , (View) bindings[44]
            , (FrameLayout) bindings[50]
            , (ImageView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[27]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[26]
            , (ImageView) bindings[7]
            , (TextView) bindings[23]
            , (TextView) bindings[33]
            , (TextView) bindings[1]
            , (ImageView) bindings[30]
            , (RelativeLayout) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[36]
            , (RelativeLayout) bindings[0]
            , (View) bindings[46]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[49]
            , (MaterialButton) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[35]
            , (TextView) bindings[4]
            , (TextView) bindings[34]
            , (ImageView) bindings[8]
            , (TextView) bindings[29]
            , (TextView) bindings[43]
            , (TextView) bindings[45]
            , (TextView) bindings[47]
            , (TextView) bindings[24]
            , (TripSummaryBindingBase) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[48]
            );
        // Clears the layout tags on the twenty views this class writes to, now that mapping has
        // found them.
        this.adultFare.setTag(null);
        this.totalFare.setTag(null);
        this.classPriceText.setTag(null);
        this.arrivalTimeText.setTag(null);
        this.childFare.setTag(null);
        this.infantFare.setTag(null);
        this.durationText.setTag(null);
        this.starOne.setTag(null);
        this.starTwo.setTag(null);
        this.classText.setTag(null);
        this.flightNumberValue.setTag(null);
        this.starThree.setTag(null);
        this.departureTimeText.setTag(null);
        this.rootLayout.setTag(null);
        this.starFour.setTag(null);
        this.selectButton.setTag(null);
        this.baggageAllowance.setTag(null);
        this.connectionText.setTag(null);
        this.starFive.setTag(null);
        this.currencyUnitText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It makes executeBindings refresh every flight
                // view under the 0xc mask, attach the button listener and set the currency unit.
                mDirtyFlags = 0x8L;
        }
        toolbarFromTo.invalidateAll();
        // The toolbar is invalidated as well, so the next pass refreshes it too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then asks the toolbar.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarFromTo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 10 sets the fragment and id 8 sets the flight. Other ids return false without
        // changing state, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 10: fragment variable id, 8: flight detail variable id
        if (10 == variableId) {
            setFragment((DomesticFlightDetailFragment) variable);
        }
        else if (8 == variableId) {
            setFlightDetail((FlightInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable DomesticFlightDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 belongs to no view update mask. Only the click path uses mFragment, and only
            // at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFlightDetail(@Nullable FlightInfo FlightDetail) {
        this.mFlightDetail = FlightDetail;
        synchronized(this) {
            // 0x4 is the flight bit. Together with 0x8 it forms the 0xc mask that gates every view
            // that depends on the flight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the owner with the toolbar so its observables follow the same lifecycle.
        toolbarFromTo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so changes made during this pass schedule another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DomesticFlightDetailFragment fragment = mFragment;
        FlightInfo flightDetail = mFlightDetail;
        // Nonzero when the flight changed or a full rebind is pending. Otherwise every derived
        // value below stays null or false and the flight views are left untouched.
        long flightDetailDirty = dirtyFlags & 0xcL;
        String baggage;
        boolean hasBaggage;
        boolean hasRating;
        boolean sameDepartureAndArrival;
        Drawable starOneDrawable;
        String totalPriceString;
        String departureTime;
        String priceAmountText;
        String arrivalTime;
        String totalPriceText;
        String duration;
        String connectionLabel;
        Drawable starFourDrawable;
        String totalAmountText;
        String classPrice;
        Drawable starFiveDrawable;
        Drawable starThreeDrawable;
        String flightNumber;
        String fareClassLabel;
        Drawable starTwoDrawable;
        if (flightDetailDirty != 0) {
            long totalPrice;
            boolean isConnection;
            String flightClass;
            String departure;
            Integer rating;
            long priceAmount;
            String arrival;
            long totalAmount;
            // Reads each flight field once. A null flight yields zero prices, null strings and no
            // connection, and these are still formatted below.
            if (flightDetail != null) {
                totalPrice = flightDetail.getTotalPrice();
                isConnection = flightDetail.hasConnection();
                classPrice = flightDetail.getClassPrice();
                flightClass = flightDetail.getFlightClass();
                departure = flightDetail.getDepartureTime();
                rating = flightDetail.getRating();
                flightNumber = flightDetail.getFlightNumber();
                totalPriceString = flightDetail.getTotalPriceString();
                priceAmount = flightDetail.getPriceAmount();
                baggage = flightDetail.getBaggage();
                arrival = flightDetail.getArrivalTime();
                totalAmount = flightDetail.getTotalAmount();
            } else {
                totalPrice = 0;
                priceAmount = 0;
                totalAmount = 0;
                classPrice = null;
                flightClass = null;
                departure = null;
                rating = null;
                flightNumber = null;
                totalPriceString = null;
                baggage = null;
                arrival = null;
                isConnection = false;
            }
            if (flightDetailDirty != 0) {
                if (isConnection) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Numeric prices become decimal strings before digit conversion; for example a price
            // amount of 1200000 becomes "1200000" and is then passed to AppUtils.toPersianNumber.
            String totalPriceValue = String.valueOf(totalPrice);
            Resources resources = connectionText.getResources();
            // A connecting flight gets the has_connection text and any other flight gets the
            // empty_string resource.
            connectionLabel = isConnection ? String.format(resources.getString(R.string.has_connection)) : String.format(resources.getString(R.string.empty_string));
            fareClassLabel = AppUtils.getFareClassLabel(flightClass);
            // Times are formatted here. The formatted strings, not the raw ones, feed the duration
            // and the same-time check further down.
            departureTime = PersianDateUtils.formatTimeOfDay(departure);
            // A null rating unboxes to 0, which later hides all the stars.
            int ratingValue = safeUnbox(rating);
            String priceAmountValue = String.valueOf(priceAmount);
            int baggageValue;
            // Baggage must parse as a whole integer. Null or non-numeric text throws
            // NumberFormatException and counts as 0, so "20" gives 20 while "20kg" gives 0 and
            // later the unknown label.
            try {
                baggageValue = Integer.parseInt(baggage);
            } catch (NumberFormatException e) {
                baggageValue = 0;
            }
            arrivalTime = PersianDateUtils.formatTimeOfDay(arrival);
            String totalAmountValue = String.valueOf(totalAmount);
            totalPriceText = AppUtils.toPersianNumber(totalPriceValue);
            // Each star has its own threshold: starTwo lights at 1, starFour at 2, starFive at 3,
            // starThree at 4 and starOne only at 5. A rating of 3 therefore lights starTwo,
            // starFour and starFive and leaves starThree and starOne gray.
            boolean ratingAtLeastThree = ratingValue >= 3;
            boolean ratingAtLeastTwo = ratingValue >= 2;
            boolean ratingIsFive = ratingValue == 5;
            boolean ratingAtLeastFour = ratingValue >= 4;
            boolean ratingAtLeastOne = ratingValue >= 1;
            hasRating = ratingValue != 0;
            priceAmountText = AppUtils.toPersianNumber(priceAmountValue);
            hasBaggage = baggageValue != 0;
            // The duration comes from the formatted departure and arrival strings computed above.
            duration = PersianDateUtils.formatHourMinuteDifference(departureTime, arrivalTime);
            totalAmountText = AppUtils.toPersianNumber(totalAmountValue);
            if((dirtyFlags & 0xcL) != 0) {
                if(ratingAtLeastThree) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(ratingAtLeastTwo) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(ratingIsFive) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(ratingAtLeastFour) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(ratingAtLeastOne) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // Bit 0x20 later allows the configuration lookup, so the lookup is skipped when
                // there is no rating.
                if(hasRating) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // Bit 0x800000 marks a nonzero baggage value and gates the building of the
                // kilogram text below.
                if(hasBaggage) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // A null departure time counts as different from the arrival time, so the arrival time
            // is shown.
            if (departureTime != null) {
                sameDepartureAndArrival = departureTime.equals(arrivalTime);
            }
            else {
                sameDepartureAndArrival = false;
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(sameDepartureAndArrival) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Each star gets the yellow or gray drawable according to its threshold above.
            starFiveDrawable = ratingAtLeastThree ? getDrawableFromResource(starFive, R.drawable.yelow_star) : getDrawableFromResource(starFive, R.drawable.gray_star);
            starFourDrawable = ratingAtLeastTwo ? getDrawableFromResource(starFour, R.drawable.yelow_star) : getDrawableFromResource(starFour, R.drawable.gray_star);
            starOneDrawable = ratingIsFive ? getDrawableFromResource(starOne, R.drawable.yelow_star) : getDrawableFromResource(starOne, R.drawable.gray_star);
            starThreeDrawable = ratingAtLeastFour ? getDrawableFromResource(starThree, R.drawable.yelow_star) : getDrawableFromResource(starThree, R.drawable.gray_star);
            starTwoDrawable = ratingAtLeastOne ? getDrawableFromResource(starTwo, R.drawable.yelow_star) : getDrawableFromResource(starTwo, R.drawable.gray_star);
        }
        else {
            // With no flight change, every value stays null or false and the view writes below are
            // skipped.
            duration = null;
            starTwoDrawable = null;
            starOneDrawable = null;
            starThreeDrawable = null;
            totalPriceString = null;
            flightNumber = null;
            fareClassLabel = null;
            priceAmountText = null;
            totalPriceText = null;
            classPrice = null;
            totalAmountText = null;
            arrivalTime = null;
            starFiveDrawable = null;
            connectionLabel = null;
            starFourDrawable = null;
            departureTime = null;
            baggage = null;
            hasBaggage = false;
            hasRating = false;
            sameDepartureAndArrival = false;
        }
        boolean airlineRankEnabled;
        // The configuration is consulted only when the flight has a rating. A missing repository
        // or configuration disables the stars.
        if((dirtyFlags & 0x20L) != 0) {
            ConfigRepository configRepository = ConfigRepository.getInstance();
            Configure configure;
            if (configRepository != null) {
                configure = configRepository.getConfigure();
            }
            else {
                configure = null;
            }
            if (configure != null) {
                airlineRankEnabled = configure.isDomesticFlightAirlineRank();
            }
            else {
                airlineRankEnabled = false;
            }
        }
        else {
            airlineRankEnabled = false;
        }
        String baggageText;
        // The baggage text is built only for a nonzero value. For "20" it is the digits converted
        // by NumberFormatUtils followed by the kilogram string.
        if ((dirtyFlags & 0x800000L) != 0) {
            baggageText = NumberFormatUtils.toPersianDigits(baggage) + String.format(baggageAllowance.getResources().getString(R.string.kilogram));
        }
        else {
            baggageText = null;
        }
        long displayDirty = dirtyFlags & 0xcL;
        // the arrival time is hidden when it equals the departure time
        String arrivalText = displayDirty != 0
                ? sameDepartureAndArrival ? String.format(arrivalTimeText.getResources().getString(R.string.empty_string)) : arrivalTime
                : null;
        int starVisibility;
        String baggageLabel;
        // Stars are VISIBLE only when the rating is nonzero and the configuration enables airline
        // rank, and GONE otherwise. A rating of 4 with the setting off hides all five stars even
        // though four of them are yellow.
        if (displayDirty != 0) {
            // rating stars are shown only when a rating exists and airline ranking is enabled
            if (!hasRating) {
                airlineRankEnabled = false;
            }
            // A zero, missing or unparsable baggage value shows the unknown string instead of a
            // weight.
            baggageLabel = hasBaggage ? baggageText : String.format(baggageAllowance.getResources().getString(R.string.unknown));
            if (displayDirty != 0) {
                if (airlineRankEnabled) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            starVisibility = airlineRankEnabled ? View.VISIBLE : View.GONE;
        }
        else {
            baggageLabel = null;
            // 0 equals View.VISIBLE, but this value is never applied because the view writes below
            // need the same mask.
            starVisibility = 0;
        }
        // Writes happen only when the flight bit or the full-invalidate bit is set. adultFare gets
        // the price amount, childFare the total amount, infantFare the numeric total price and
        // totalFare the preformatted total string.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.adultFare, priceAmountText);
            TextViewBindingAdapter.setText(this.totalFare, totalPriceString);
            TextViewBindingAdapter.setText(this.classPriceText, classPrice);
            TextViewBindingAdapter.setText(this.arrivalTimeText, arrivalText);
            TextViewBindingAdapter.setText(this.childFare, totalAmountText);
            TextViewBindingAdapter.setText(this.infantFare, totalPriceText);
            TextViewBindingAdapter.setText(this.durationText, duration);
            ImageViewBindingAdapter.setImageDrawable(this.starOne, starOneDrawable);
            this.starOne.setVisibility(starVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.starTwo, starTwoDrawable);
            this.starTwo.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(this.classText, fareClassLabel);
            TextViewBindingAdapter.setText(this.flightNumberValue, flightNumber);
            ImageViewBindingAdapter.setImageDrawable(this.starThree, starThreeDrawable);
            this.starThree.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(this.departureTimeText, departureTime);
            ImageViewBindingAdapter.setImageDrawable(this.starFour, starFourDrawable);
            this.starFour.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(this.baggageAllowance, baggageLabel);
            TextViewBindingAdapter.setText(this.connectionText, connectionLabel);
            ImageViewBindingAdapter.setImageDrawable(this.starFive, starFiveDrawable);
            this.starFive.setVisibility(starVisibility);
        }
        // Only a full invalidation attaches the listener and sets the currency unit, so both
        // happen on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.selectButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(this.currencyUnitText, FormatUtils.getCurrencyUnit());
        }
        // The toolbar binding runs on every pass, whichever bits were set.
        executeBindingsOn(this.toolbarFromTo);
    }

    /**
     * The flag argument is not examined because selectButton is the only view using this listener.
     */
    @Override
    public final void onItemClick(int flag, View view) {
        // localize variables for thread safety
        DomesticFlightDetailFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click while no fragment is set, before setFragment or after it was given null, is
        // ignored.
        if (fragmentJavaLangObjectNull) {
            fragment.onContinueClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
