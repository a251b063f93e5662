/*
 * RecyclerView adapter that shows one BusSeatMapResult per row, inflated from
 * adapter_bus_seat_map_item and bound by a SeatIconHolder. The list is kept by reference, and a
 * null list yields zero rows.
 */
package co.belrario.play.domesticbus.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.SeatIconHolder;
import co.belrario.play.domesticbus.model.BusSeatMapResult;

import java.util.List;

public class BusSeatMapAdapter extends RecyclerView.Adapter<SeatIconHolder> {

    /**
     * A null list is allowed; getItemCount reports 0 for it, so no row is bound.
     */
    private List<BusSeatMapResult> seatMaps;

    public BusSeatMapAdapter(List<BusSeatMapResult> seatMaps) {
        this.seatMaps = seatMaps;
    }

    @NonNull
    @Override
    public SeatIconHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new SeatIconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bus_seat_map_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatIconHolder holder, int position) {
        // Each holder receives only its BusSeatMapResult; no listener or index is passed, unlike
        // the seat selection adapter.
        holder.bind(seatMaps.get(position));
    }

    @Override
    public int getItemCount() {
        return seatMaps != null ? seatMaps.size() : 0;
    }
}
