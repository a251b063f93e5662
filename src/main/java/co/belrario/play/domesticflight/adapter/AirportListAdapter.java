/*
 * Lists cities in a RecyclerView using data-bound rows. setAirports swaps in a whole new list and
 * redraws, and setListener supplies the click handler that each row receives when it is bound.
 * Until setAirports is called the adapter shows no rows.
 */
package co.belrario.play.domesticflight.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.ContentItemBinding;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.viewholder2.OptionViewHolder;
import co.belrario.play.widget.OnItemClickListener;

import java.util.LinkedList;
import java.util.List;

public class AirportListAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns zero before any data arrives; a list passed
     * to setAirports is kept by reference and must not be null, since getItemCount calls size on
     * it.
     */
    private List<CityListResponse.City> airports = new LinkedList<>();
    private OnItemClickListener listener;


    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_domestic_airport_list_item,parent, false);
        return new OptionViewHolder(b);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // The listener is read at bind time, so a listener set after rows are bound only reaches
        // rows bound later.
        holder.bind(listener, holder.getAdapterPosition(), airports.get(holder.getAdapterPosition()));
    }

    public void setAirports(List<CityListResponse.City> airports) {
        this.airports = airports;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return airports.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
