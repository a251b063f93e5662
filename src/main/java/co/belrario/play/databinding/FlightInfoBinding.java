/*
 * Fills a flight status card from a FlightStatus presenter and reports card clicks to an
 * OnItemClickListener with the item's position. Three setters store the position, presenter and
 * callback, mark their dirty bit and request a rebind. executeBindings clears the flags under the
 * lock. When the presenter or a full rebind is pending, it copies the airline name, logo, flight
 * number and origin into the views, and it attaches the click listener on a full rebind. The
 * fields and views come from ArrivalTimetableItemBinding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.adapter.FlightInfoAdapter;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.widget.OnItemClickListener;

import com.google.android.material.chip.Chip;

public class FlightInfoBinding extends ArrivalTimetableItemBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Built in the constructor with this binding as its callback and index 1.
     */
    private final android.view.View.OnClickListener clickListener;
    // bits: 1 position, 2 presenter, 4 callback, 8 full rebind
    private long dirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public FlightInfoBinding(DataBindingComponent bindings, View root) {
        // Twelve slots; 5 to 11 are looked up through the ids registered in the static block, and
        // the rest are bound views.
        this(bindings, root, mapBindings(bindings, root, 12, bindingIncludes, viewsWithIds));
    }

    private FlightInfoBinding(DataBindingComponent bindings, View root, Object views[]) {
        super(bindings, root, 0, (TextView) views[2], (RelativeLayout) views[5], (TextView) views[11], (TextView) views[10], (TextView) views[7], (TextView) views[3], (TextView) views[6], (Chip) views[9], (View) views[8], (ImageView) views[1], (TextView) views[4], (CardView) views[0]);
        dirtyFlags = -1L;
        airlineName.setTag(null);
        flightNumber.setTag(null);
        airlineLogo.setTag(null);
        originCity.setTag(null);
        card.setTag(null);
        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is the position, 47 the presenter and 3 the callback; a mistyped value fails its
        // cast, and any other id returns false.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (47 == variableId) {
            setPresenter((FlightStatus) variable);
        } else if (3 == variableId) {
            setCallback((OnItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPresenter(FlightStatus Presenter) {
        presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setCallback(OnItemClickListener Callback) {
        callback = Callback;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // position and callback are read here but used only on click, so bits 1 and 4 alone change
        // no view.
        Integer position = this.position;
        FlightStatus presenter;
        presenter = this.presenter;
        OnItemClickListener callback = this.callback;
        String presenterFlightNumber = null;
        String presenterAirlineName = null;
        String presenterOrigin = null;
        String presenterAirlineLogo = null;
        // Mask 0xa is presenter (2) or full rebind (8). With a null presenter all four strings
        // stay null; with a presenter but no airline, the flight number and origin are set while
        // the name and logo stay null.
        if ((dirtyFlags & 0xaL) != 0L) {
            FlightStatus.AirlineInfo presenterAirline = null;
            if (presenter != null) {
                presenterFlightNumber = presenter.getFlightNumber();
                presenterOrigin = presenter.getOrigin();
                presenterAirline = presenter.getAirline();
            }
            if (presenterAirline != null) {
                presenterAirlineName = presenterAirline.getName();
                presenterAirlineLogo = presenterAirline.getLogo();
            }
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(airlineName, presenterAirlineName);
            TextViewBindingAdapter.setText(flightNumber, presenterFlightNumber);
            FlightInfoAdapter.loadImage(airlineLogo, presenterAirlineLogo);
            TextViewBindingAdapter.setText(originCity, presenterOrigin);
        }
        // The listener is final and reads position and callback when clicked, so attaching it on
        // the full pass is enough.
        if ((dirtyFlags & 0x8L) != 0L) {
            card.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int view, android.view.View callerView) {
        OnItemClickListener callback = this.callback;
        Integer position = this.position;
        boolean callbackNull = callback != null;
        // callbackNull is true when a callback is set, and the click is passed on only then, with
        // the current position, the card's id and the clicked view; position is null if
        // setPosition was never called.
        if (callbackNull && card != null) {
            card.getId();
            callback.handleClick(position, card.getId(), callerView);
        }
    }

    static {
        // Only the views found by id are listed here; the bound views need no id entry.
        bindingIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.airline_info_layout, 5);
        viewsWithIds.put(R.id.flight_number_text, 6);
        viewsWithIds.put(R.id.city_caption, 7);
        viewsWithIds.put(R.id.horizontal_divider, 8);
        viewsWithIds.put(R.id.flight_status_belt, 9);
        viewsWithIds.put(R.id.arrival_time_title, 10);
        viewsWithIds.put(R.id.arrival_time, 11);
    }
}
