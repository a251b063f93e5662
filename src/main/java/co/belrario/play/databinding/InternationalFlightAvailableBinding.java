/*
 * Declares the view handles for the international flight results screen and the
 * InternationalFlightAvailableFragment variable bound to it, and leaves lookup and binding to
 * InternationalFlightAvailableBindingImpl. The protected constructor stores every resolved view in
 * a public final field. It also registers three nested bindings (error layout, filter bar and
 * toolbar summary) as contained in this one. Callers read the flight list, the progress bar, the
 * pin and price-alert controls and the departure card views directly from these fields.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.internationalflight.fragment.InternationalFlightAvailableFragment;
import co.belrario.play.widget.IRANSansMe;
import co.belrario.play.widget.IRANSansTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class InternationalFlightAvailableBinding extends ViewDataBinding {

    /**
     * IRANSansMe and IRANSansTextView are distinct widget types, and each field keeps the exact
     * type it is declared with, so code must not treat them as interchangeable.
     */
    public final IRANSansMe arrivalTime;

    public final CardView cardView;

    public final ImageView dashLine;

    public final TextView destinationAirport;

    public final IRANSansTextView duration;

    public final RelativeLayout departureLayout;

    public final TextView originAirport;

    /**
     * Nested binding, not a View, so its views are reached through its own fields.
     */
    public final ErrorBaseBinding layoutErrorBinding;

    public final View fakeView;

    public final FilterBarWithDisableBinding filterSortBinding;

    /**
     * The first, second and third FloatingActionButton fields share a type, as do the two
     * FrameLayout containers and the two stop icons, so their position in the constructor is what
     * tells them apart.
     */
    public final FloatingActionButton firstAirlineDeparture;

    public final FrameLayout firstFragment;

    public final ImageView firstStopDeparture;

    public final IRANSansMe flightClass;

    public final RecyclerView flightsRecyclerView;

    public final ContentLoadingProgressBar horizontalProgressBar;

    public final ImageView icAirplane;

    public final IRANSansMe leaveTime;

    public final IRANSansTextView nonStop;

    public final ImageView pinList;

    public final View pinListCompare;

    public final IRANSansTextView pinNumber;

    public final View pinShowcase;

    public final ImageView priceAlert;

    public final IRANSansTextView refundable;

    /**
     * The subclass passes slot 0 here, the top-level layout of its lookup.
     */
    public final RelativeLayout root;

    public final FloatingActionButton secondAirlineDeparture;

    public final FrameLayout secondFragment;

    public final ImageView secondStopDeparture;

    public final IRANSansMe systemKeyName;

    public final FloatingActionButton thirdAirlineDeparture;

    /**
     * Nested toolbar binding, which the subclass fills from slot 3.
     */
    public final TripSummaryBindingBase toolbarBinding;

    /**
     * Stored by setFragment; the subclass requests no rebind when it changes.
     */
    protected InternationalFlightAvailableFragment fragment;

    /**
     * Thirty-three view arguments follow _localFieldCount and are assigned in declaration order.
     * The subclass passes its slots by index, so adding or moving a parameter means updating that
     * call as well.
     */
    protected InternationalFlightAvailableBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, IRANSansMe arrivalTime, CardView cardView, ImageView dashLine, TextView destinationAirport,
                                                  IRANSansTextView duration, RelativeLayout departureLayout, TextView originAirport, ErrorBaseBinding layoutErrorBinding,
                                                  View fakeView, FilterBarWithDisableBinding filterSortBinding,
                                                  FloatingActionButton firstAirlineDeparture, FrameLayout firstFragment, ImageView firstStopDeparture,
                                                  IRANSansMe flightClass, RecyclerView flightsRecyclerView, ContentLoadingProgressBar horizontalProgressBar,
                                                  ImageView icAirplane, IRANSansMe leaveTime, IRANSansTextView nonStop, ImageView pinList, View pinListCompare,
                                                  IRANSansTextView pinNumber, View pinShowcase,
                                                  ImageView priceAlert, IRANSansTextView refundable, RelativeLayout root,
                                                  FloatingActionButton secondAirlineDeparture, FrameLayout secondFragment, ImageView secondStopDeparture,
                                                  IRANSansMe systemKeyName, FloatingActionButton thirdAirlineDeparture, TripSummaryBindingBase toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalTime = arrivalTime;
        this.cardView = cardView;
        this.dashLine = dashLine;
        this.destinationAirport = destinationAirport;
        this.duration = duration;
        this.departureLayout = departureLayout;
        this.originAirport = originAirport;
        this.layoutErrorBinding = layoutErrorBinding;
        // Each nested binding is registered as contained right after it is stored, three in all.
        setContainedBinding(this.layoutErrorBinding);
        this.fakeView = fakeView;
        this.filterSortBinding = filterSortBinding;
        setContainedBinding(this.filterSortBinding);
        this.firstAirlineDeparture = firstAirlineDeparture;
        this.firstFragment = firstFragment;
        this.firstStopDeparture = firstStopDeparture;
        this.flightClass = flightClass;
        this.flightsRecyclerView = flightsRecyclerView;
        this.horizontalProgressBar = horizontalProgressBar;
        this.icAirplane = icAirplane;
        this.leaveTime = leaveTime;
        this.nonStop = nonStop;
        this.pinList = pinList;
        this.pinListCompare = pinListCompare;
        this.pinNumber = pinNumber;
        this.pinShowcase = pinShowcase;
        this.priceAlert = priceAlert;
        this.refundable = refundable;
        this.root = root;
        this.secondAirlineDeparture = secondAirlineDeparture;
        this.secondFragment = secondFragment;
        this.secondStopDeparture = secondStopDeparture;
        this.systemKeyName = systemKeyName;
        this.thirdAirlineDeparture = thirdAirlineDeparture;
        this.toolbarBinding = toolbarBinding;
        setContainedBinding(this.toolbarBinding);
    }

    public abstract void setFragment(InternationalFlightAvailableFragment fragment);
}
