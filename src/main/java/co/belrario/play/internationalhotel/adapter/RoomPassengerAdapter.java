/*
 * Renders one room as a list: a title row, an add-passenger row while the room is not filled, the
 * passenger name rows and a closing edit row. getItemViewType returns a PassengerItemType value,
 * and onCreateViewHolder maps it back with values()[viewType], so getValue must match each
 * constant's ordinal. Every holder is bound with its position, the room and all rooms.
 */
package co.belrario.play.internationalhotel.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.internationalhotel.enums.PassengerItemType;
import co.belrario.play.internationalhotel.factory.PassengerViewHolderFactory;
import co.belrario.play.internationalhotel.holder.BaseRoomPaxViewHolder;
import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.ArrayList;

public class RoomPassengerAdapter extends RecyclerView.Adapter<BaseRoomPaxViewHolder> {

    private Activity activity;
    private RoomPax room;
    private String countryCode, checkInDate;

    private ArrayList<RoomPax> rooms;

    public RoomPassengerAdapter(Activity activity, RoomPax room, ArrayList<RoomPax> rooms, String checkInDate, String countryCode) {
        this.activity = activity;
        this.room = room;
        this.countryCode = countryCode;
        this.rooms = rooms;
        this.checkInDate = checkInDate;
    }

    @NonNull
    @Override
    public BaseRoomPaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PassengerViewHolderFactory.createViewHolder(parent,
                PassengerItemType.values()[viewType], checkInDate, activity, countryCode);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRoomPaxViewHolder holder, int position) {
        holder.bind(position, room, rooms);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 1 is add-passenger only while isFillPax is false. Otherwise it falls through to the
        // edit check and then to a name row.
        if (position == 0) return PassengerItemType.RoomTitle.getValue();
        if (position == 1 && !room.isFillPax()) return PassengerItemType.AddPassenger.getValue();
        if (position == getItemCount() - 1) return PassengerItemType.EditPassenger.getValue();
        return PassengerItemType.PassengerName.getValue();
    }

    @Override
    public int getItemCount() {
        // An empty first pax name means no passengers yet, giving two rows: the title, then
        // add-passenger if the room is not filled, or else edit. With 3 pax there are 5 rows: 0 is
        // the title, 4 is edit, 2 and 3 are names, and 1 is add-passenger unless isFillPax. The
        // room must hold at least one pax entry for get(0).
        if (TextUtils.isEmpty(room.getPassengers().get(0).getName())) return 2;
        return room.getPassengers().size() + 2;
    }
}
