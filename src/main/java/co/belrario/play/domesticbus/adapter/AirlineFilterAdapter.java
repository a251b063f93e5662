/*
 * RecyclerView adapter that shows one row per BusProvider, inflated from adapter_airline_filter.
 * Each holder binds its provider together with the filterNames list, which is the same list for
 * every row. Both lists are kept by reference, and the item count is 0 when providers is null.
 */
package co.belrario.play.domesticbus.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.AirlineFilterHolder;
import co.belrario.play.domesticbus.model.BusProvider;

import java.util.List;

public class AirlineFilterAdapter extends RecyclerView.Adapter<AirlineFilterHolder> {

    /**
     * Allowed to be null, in which case getItemCount returns 0 and onBindViewHolder is never
     * reached.
     */
    private final List<BusProvider> providers;
    /**
     * Passed unchanged to every holder, so a holder that edits it affects all rows.
     */
    private final List<String> filterNames;

    public AirlineFilterAdapter(List<BusProvider> providers, List<String> filterNames) {
        this.filterNames = filterNames;
        this.providers = providers;
    }

    @NonNull
    @Override
    public AirlineFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return new AirlineFilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_airline_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AirlineFilterHolder holder, int position) {
        // The provider index comes from holder.getAdapterPosition(), not from the position argument.
        holder.bind(providers.get(holder.getAdapterPosition()), filterNames);
    }

    @Override
    public int getItemCount() {
        return providers == null ? 0 : providers.size();
    }
}
