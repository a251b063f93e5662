/*
 * Shows the entries inside one hotel room offer, one row per element of room.getRooms(). Each row
 * is bound with its entry, its index, the meal plan shared by the whole offer and the search
 * request's room configuration.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.IntHotelRoomItemBinding;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.internationalhotel.holder.RoomInfoViewHolder;

public class RoomDetailAdapter extends RecyclerView.Adapter<RoomInfoViewHolder> {

    private HotelResponse.SearchRequest roomConfig;
    private HotelResponse.HotelRoom room;

    public RoomDetailAdapter(HotelResponse.HotelRoom room, HotelResponse.SearchRequest roomConfig) {
        this.room = room;
        this.roomConfig = roomConfig;
    }

    @Override
    public RoomInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntHotelRoomItemBinding binding = IntHotelRoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomInfoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RoomInfoViewHolder holder, int position) {
        // The room is read here without a null check; getItemCount returns 0 for a null room or a
        // null list, so binding only happens when both exist.
        holder.bind(room.getRooms().get(holder.getAdapterPosition()), holder.getAdapterPosition(), room.getMealPlan(), roomConfig);
    }

    @Override
    public int getItemCount() {
        return room == null || room.getRooms() == null ? 0 : room.getRooms().size();
    }
}
