/*
 * Lists AirlineItem rows in a RecyclerView, handing each bound row its airline plus one shared
 * list of selected strings that the constructor's caller also holds. clearSelection empties that
 * list and rebinds every row.
 */
package co.belrario.play.domesticflight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.AirlineItem;
import co.belrario.play.domesticflight.viewholder2.AirlineViewHolder;

import java.util.List;

public class AirlineFilterAdapter extends RecyclerView.Adapter<AirlineViewHolder> {
    private final List<AirlineItem> airlines;
    private final List<String> selected;

    public AirlineFilterAdapter(List<AirlineItem> airlines, List<String> selected) {
        this.airlines = airlines;
        this.selected = selected;
    }

    @Override
    public AirlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_airline_filter, parent, false);
        return new AirlineViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AirlineViewHolder holder, int position) {
        holder.bind(airlines.get(position), selected);
    }

    @Override
    public int getItemCount() {
        return airlines.size();
    }

    public void clearSelection() {
        selected.clear();
        // Clearing alone would leave rows showing their old state; notifyDataSetChanged makes
        // every visible row bind again against the now-empty list.
        notifyDataSetChanged();
    }

}
