/*
 * RecyclerView adapter for seat selection, one BusSeatMapResult per row, inflated from
 * adapter_bus_select_seat_item. Each SeatHolder receives its seat, the current click listener and
 * its row index. The listener is read at bind time, so setListener should run before rows are
 * bound; rows bound earlier keep the listener they were given, which may be null.
 */
package co.belrario.play.domesticbus.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.SeatHolder;
import co.belrario.play.domesticbus.model.BusSeatMapResult;
import co.belrario.play.widget.OnItemClickListener;

import java.util.List;

public class BusSeatSelectAdapter extends RecyclerView.Adapter<SeatHolder> {

    private List<BusSeatMapResult> seatMaps;
    /**
     * Null until setListener is called; holders bound before then receive null.
     */
    private OnItemClickListener seatListener;

    public BusSeatSelectAdapter(List<BusSeatMapResult> seatMaps) {
        this.seatMaps = seatMaps;
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new SeatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bus_select_seat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        // Both the item and the index passed to bind come from position.
        holder.bind(seatMaps.get(position), seatListener, position);
    }

    @Override
    public int getItemCount() {
        return seatMaps != null ? seatMaps.size() : 0;
    }

    public void setListener(OnItemClickListener listener) {
        // Does not rebind existing rows, so rows already on screen keep their old listener until
        // they are bound again.
        this.seatListener = listener;
    }

}
