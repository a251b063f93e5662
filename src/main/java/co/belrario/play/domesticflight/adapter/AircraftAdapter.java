/*
 * Shows a list of aircraft names in a RecyclerView, one inflated row per name. Every row gets the
 * same selection list, so the view holders read and change one shared set of selected names.
 * clearSelection empties that set and redraws all rows.
 */
package co.belrario.play.domesticflight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.viewholder2.AircraftViewHolder;

import java.util.List;

public class AircraftAdapter extends RecyclerView.Adapter<AircraftViewHolder> {
    private final List<String> names;
    /**
     * Kept by reference and not copied, so the caller's list and every bound row see the same
     * selections.
     */
    private final List<String> selected;

    public AircraftAdapter(List<String> names, List<String> selected) {
        this.names = names;
        this.selected = selected;
    }

    @Override
    public AircraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_aircraft_item, parent, false);
        return new AircraftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AircraftViewHolder holder, int position) {
        holder.bind(names.get(position), selected);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }
}
