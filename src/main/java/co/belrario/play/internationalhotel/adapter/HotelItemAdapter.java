/*
 * Shows a list of hotel groups, one row each, inflated from the facility item binding and filled
 * by StatusViewHolder.bind; a null list gives no rows.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.IntHotelFacilityItemBinding;
import co.belrario.play.helper.retrofit.hotel.HotelGroup;
import co.belrario.play.internationalhotel.holder.StatusViewHolder;

import java.util.List;

public class HotelItemAdapter extends RecyclerView.Adapter<StatusViewHolder> {

    private final List<HotelGroup> items;

    /**
     * The list is held by reference and the adapter has no update method, so the owner must notify
     * it after changing the list.
     */
    public HotelItemAdapter(List<HotelGroup> items) {
        this.items = items;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntHotelFacilityItemBinding binding = IntHotelFacilityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StatusViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        holder.bind(items.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
