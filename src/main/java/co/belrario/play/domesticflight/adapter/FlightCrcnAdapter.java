/*
 * Shows a list of RouteCodes, binding each one into a two-text data-binding row through a small
 * holder that keeps the generated binding. The list is given once in the constructor, with no
 * setter, and the adapter itself never signals changes to it.
 */
package co.belrario.play.domesticflight.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.TextPairBinding;
import co.belrario.play.domesticflight.model.RouteCodes;

import java.util.List;

public class FlightCrcnAdapter extends RecyclerView.Adapter<FlightCrcnAdapter.CrcnViewHolder> {

    private LayoutInflater inflater;
    private List<RouteCodes> items;

    public FlightCrcnAdapter(List<RouteCodes> items) {
        this.items = items;
    }

    @Override
    public CrcnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        TextPairBinding b = DataBindingUtil.inflate(inflater, R.layout.adapter_domestic_flight_crcn, parent, false);
        CrcnViewHolder vh = new CrcnViewHolder(b);
        return vh;

    }

    @Override
    public void onBindViewHolder(CrcnViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class so it can be built from the adapter; the binding is kept so onBindViewHolder
     * can set the item without looking up views.
     */
    public class CrcnViewHolder extends RecyclerView.ViewHolder {
        private final TextPairBinding binding;

        private CrcnViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
