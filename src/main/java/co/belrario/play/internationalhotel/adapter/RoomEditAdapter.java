/*
 * Lists the rooms of a hotel search as fields that show a room summary, with an ordinal room
 * number as the hint. Every row except the first has a remove button. Taps are forwarded to the
 * OnCounterChangeListener with the row position: the remove button calls onIncrement and a tap on
 * the room field calls onDecrement. refresh rebinds every row after the rooms list changes.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.format.OrdinalNumberKt;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.listener.OnCounterChangeListener;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Locale;

public class RoomEditAdapter extends RecyclerView.Adapter<RoomEditAdapter.RoomEditViewHolder> {
    private List<HotelSearchParam.Room> rooms;

    private OnCounterChangeListener listener;

    public RoomEditAdapter(List<HotelSearchParam.Room> rooms, OnCounterChangeListener listener) {
        this.rooms = rooms;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RoomEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomEditViewHolder holder = new RoomEditViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_room_int_hotel, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomEditViewHolder holder, int position) {
        holder.roomField.setText(CommonUtils.getRoomSummary(rooms.get(position)));
        // The hint is the room string plus the ordinal of position + 1 in Persian digits, so row 0
        // is numbered 1.
        holder.inputLayout.setHint(String.format(Locale.ENGLISH, "%s %s",
                holder.itemView.getContext().getString(R.string.room),
                NumberFormatUtils.toPersianDigits(OrdinalNumberKt.toOrdinalNumber(holder.getAdapterPosition() + 1))));
        holder.removeButton.setOnClickListener(v -> removeRoom(position, v));
        holder.roomField.setOnClickListener(v -> onRoomClick(position, v));
        // The first room cannot be removed, so its button is hidden. Visibility is set both ways
        // because holders are recycled.
        holder.removeButton.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
    }

    private void removeRoom(int position, View view) {
        listener.onIncrement(position);
    }

    private void onRoomClick(int position, View view) {
        listener.onDecrement(position);
    }


    public class RoomEditViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatEditText roomField;
        private final TextInputLayout inputLayout;
        private final TextView removeButton;

        public RoomEditViewHolder(View view) {
            super(view);
            roomField = view.findViewById(R.id.room);
            removeButton = view.findViewById(R.id.remove_room);
            inputLayout = view.findViewById(R.id.input_layout_room);
        }
    }

    @Override
    public int getItemCount() {
        // A null rooms list counts as zero rows.
        return rooms == null ? 0 : rooms.size();
    }

    /**
     * Rebinds all rows. Call it after the rooms list changes so summaries, hints and button
     * visibility are redrawn.
     */
    public void refresh() { notifyDataSetChanged(); }
}
