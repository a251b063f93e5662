/*
 * Tracks three variables with dirty bits: 0x1 for position, 0x2 for flight and 0x4 for the
 * listener, plus 0x8 for a full rebind. Each setter sets its bit and schedules executeBindings.
 * That pass takes and clears the bits under the lock and redraws the four flight views only when
 * 0xa (flight or full rebind) is pending. Position and listener changes alone redraw nothing,
 * because both are read at click time in onItemClick. The card's click listener is attached once,
 * on the first full rebind after construction.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.adapter.FlightInfoAdapter;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.widget.OnItemClickListener;

import com.google.android.material.chip.Chip;

/**
 * Binds the FlightStatus airline name, flight number and destination, loads the airline logo,
 * and reports card clicks together with the row position.
 */
public class FlightItemBindingImpl extends FlightItemBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 5 to 13 are found by id; slots 0 to 4 come from binding tags, which is why only
        // those five have their tags cleared below.
        viewsWithIds.put(R.id.airline_info_layout, 5);
        viewsWithIds.put(R.id.flight_number_text, 6);
        viewsWithIds.put(R.id.city_caption, 7);
        viewsWithIds.put(R.id.horizontal_divider, 8);
        viewsWithIds.put(R.id.flight_status_counter, 9);
        viewsWithIds.put(R.id.leave_time_title, 10);
        viewsWithIds.put(R.id.leave_time, 11);
        viewsWithIds.put(R.id.real_leave_time_title, 12);
        viewsWithIds.put(R.id.real_leave_time, 13);
    }
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public FlightItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 card, 1 logo, 2 airline name, 3 flight number value, 4 destination,
        // then 5 to 13 for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private FlightItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (Chip) bindings[9]
            , (View) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (CardView) bindings[0]
            );
        this.airlineNameView.setTag(null);
        this.flightNumberValueView.setTag(null);
        this.airlineLogoView.setTag(null);
        this.destinationCityView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; it passes the 0xa mask and also causes the click listener to be
                // attached.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21, 47 and 3 match what setPosition, setFlight and setFlightListener report through
        // notifyPropertyChanged; other ids return false.
        if (21 == variableId) {
            setPosition((Integer) variable);
        }
        else if (47 == variableId) {
            setFlight((FlightStatus) variable);
        }
        else if (3 == variableId) {
            setFlightListener((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no view update tests; the position only matters on the next click.
     */
    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setFlight(@Nullable FlightStatus flight) {
        this.flight = flight;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is likewise never tested in executeBindings; the new listener is picked up when the
     * card is next clicked.
     */
    @Override
    public void setFlightListener(@Nullable OnItemClickListener flightListener) {
        this.flightListener = flightListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter called during this pass marks a fresh
            // one.
            this.dirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        co.belrario.play.domesticflight.model.FlightStatus flight = this.flight;
        java.lang.String flightDestination = null;
        java.lang.String flightAirlineInfoName = null;
        java.lang.String flightFlightNumber = null;
        co.belrario.play.domesticflight.model.FlightStatus.AirlineInfo flightAirlineInfo = null;
        co.belrario.play.widget.OnItemClickListener flightListener = this.flightListener;
        java.lang.String flightAirlineInfoLogo = null;

        // 0xa is 0x2 | 0x8: a new flight or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {



                if (flight != null) {
                    // read flight.destination
                    flightDestination = flight.getDestination();
                    // read flight.flightNumber
                    flightFlightNumber = flight.getFlightNumber();
                    // read flight.airlineInfo
                    flightAirlineInfo = flight.getAirlineInfo();
                }
                // Airline details are read only through a non-null airlineInfo; a flight without
                // one leaves the name and logo null.
                if (flightAirlineInfo != null) {
                    // read flight.airlineInfo.name
                    flightAirlineInfoName = flightAirlineInfo.getName();
                    // read flight.airlineInfo.logo
                    flightAirlineInfoLogo = flightAirlineInfo.getLogo();
                }
        }

            // Example: a flight with destination and number but null airlineInfo gets both texts
            // set, while the airline name is set to null and FlightInfoAdapter.loadImage receives
            // a null logo.
            if ((dirtyFlags & 0xaL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airlineNameView, flightAirlineInfoName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumberValueView, flightFlightNumber);
                FlightInfoAdapter.loadImage(this.airlineLogoView, flightAirlineInfoLogo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationCityView, flightDestination);
            }
            // Attached only on a full rebind, so it is set once rather than on every flight
            // change.
            if ((dirtyFlags & 0x8L) != 0) {

                this.cardView.setOnClickListener(this.clickListener);
            }
    }
    // callback impls
    @Override
    public final void onItemClick(int _number, android.view.View clickedView) {
        java.lang.Integer position = this.position;
        co.belrario.play.widget.OnItemClickListener flightListener = this.flightListener;
        androidx.cardview.widget.CardView cardView = this.cardView;

        // cardView is final and assigned in the constructor, so only a missing listener drops the
        // click; position is passed as held and can be null.
        if (flightListener != null && cardView != null) {
            flightListener.handleClick(position, cardView.getId(), clickedView);
        }
    }
    //dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): flight
        flag 2 (0x3L): flightListener
        flag 3 (0x4L): null
    flag mapping end*/
}
