/*
 * Lists the room offers of a hotel, one row each. Each RoomViewHolder receives its room, the
 * shared search request, the two listeners and its position. The listeners are given through
 * setters after construction and are read only when a row is bound.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.IntHotelPackageRoomItemBinding;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.internationalhotel.holder.RoomViewHolder;
import co.belrario.play.internationalhotel.listener.OnPassengerNameChangedListener;
import co.belrario.play.internationalhotel.listener.OnPassengerSelectedListener;

import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomViewHolder> {
    private List<HotelResponse.HotelRoom> rooms;
    private HotelResponse.SearchRequest roomConfig;
    private OnPassengerSelectedListener selectionListener;
    private OnPassengerNameChangedListener policyListener;

    public RoomListAdapter(List<HotelResponse.HotelRoom> rooms, HotelResponse.SearchRequest roomConfig) {
        this.rooms = rooms;
        this.roomConfig = roomConfig;
    }

    /**
     * Rows that are already bound keep the listener they were given, so set both listeners before
     * the list is shown or rebind afterwards.
     */
    public void setPolicyListener(OnPassengerNameChangedListener policyListener) {
        this.policyListener = policyListener;
    }

    public void setSelectionListener(OnPassengerSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntHotelPackageRoomItemBinding binding = IntHotelPackageRoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        // A listener that was never set reaches the holder as null.
        holder.bindRoom(rooms.get(holder.getAdapterPosition()), roomConfig, selectionListener, policyListener, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }
}
