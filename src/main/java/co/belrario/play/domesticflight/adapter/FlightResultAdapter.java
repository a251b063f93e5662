/*
 * Shows fare results by date, with the row holder chosen by a factory from the business type and a
 * view-type number fixed at construction. Each bound row receives its position, its FareDate, the
 * shared integer pair, the currency code and the calendar-day listener.
 */
package co.belrario.play.domesticflight.adapter;

import kotlin.Pair;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.viewfactory.CheapestFlightViewHolderFactory;
import co.belrario.play.global.viewholder.ChoiceViewHolder;
import co.belrario.play.widget.CalendarDayListener;

import java.util.List;

public class FlightResultAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {

    private List<FareSearchResponse.FareDate> results;
    private Pair<Integer, Integer> params;
    private CalendarDayListener listener;
    /**
     * Separate from the viewType argument RecyclerView passes to onCreateViewHolder; that argument
     * is ignored and this stored value is used for every row.
     */
    private int viewType;
    private String currencyCode;
    private BusinessType businessType;


    public FlightResultAdapter(List<FareSearchResponse.FareDate> results, Pair<Integer, Integer> params, int viewType, String currencyCode, BusinessType businessType) {
        this.results = results;
        this.params = params;
        this.viewType = viewType;
        this.currencyCode = currencyCode;
        this.businessType = businessType;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CheapestFlightViewHolderFactory.createCheapestFlightViewHolder(parent, businessType, this.viewType);
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        holder.bindItem(holder.getAdapterPosition(), results.get(holder.getAdapterPosition()), params, currencyCode, listener);
    }

    @Override
    public int getItemCount() {
        // A null results list gives zero rows.
        return results == null ? 0 : results.size();
    }

    /**
     * Rows bound before this call were given the earlier listener, which is null if none was set.
     */
    public void setListener(CalendarDayListener listener) {
        this.listener = listener;
    }
}
