/*
 * Shows the passengers of a hotel order, one row each, inflated from the room passenger layout and
 * filled by PassengerViewHolder2.bind; a null list gives no rows.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.PassengerItemBinding;
import co.belrario.play.internationalhotel.holder.PassengerViewHolder2;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult;

import java.util.List;

public class PassengerAdapter extends RecyclerView.Adapter<co.belrario.play.internationalhotel.holder.PassengerViewHolder2> {

    private List<IntHotelOrderDetailResult.Passenger> passengers;

    /**
     * The list is kept by reference and the adapter has no update method, so its owner must notify
     * it after any change.
     */
    public PassengerAdapter(List<IntHotelOrderDetailResult.Passenger> passengers) {
        this.passengers = passengers;
    }

    @Override
    public co.belrario.play.internationalhotel.holder.PassengerViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        PassengerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_room_pax_int_hotel_item, parent, false);
        return new PassengerViewHolder2(binding);
    }

    @Override
    public void onBindViewHolder(co.belrario.play.internationalhotel.holder.PassengerViewHolder2 holder, int position) {
        // The passenger is picked by the holder's current adapter position, not by the position
        // argument.
        holder.bind(passengers.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return passengers == null ? 0 : passengers.size();
    }
}
