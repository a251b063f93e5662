/*
 * Shows one row per room, each holding a nested vertical list built by a new RoomPassengerAdapter
 * for that room. Every nested adapter also receives the full rooms list, the check-in date and the
 * country code.
 */
package co.belrario.play.internationalhotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.ArrayList;

public class RoomListAdapter2 extends RecyclerView.Adapter<RoomListAdapter2.RoomListViewHolder> {

    private Activity activity;
    private ArrayList<RoomPax> rooms;
    private String checkInDate;

    private String countryCode;

    public RoomListAdapter2(Activity activity, ArrayList<RoomPax> rooms, String checkInDate, String countryCode) {
        this.activity = activity;
        this.rooms = rooms;
        this.countryCode = countryCode;
        this.checkInDate = checkInDate;
    }

    @NonNull
    @Override
    public RoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_root, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomListViewHolder holder, int position) {
        // A new adapter and layout manager are created on every bind, so rebinding a recycled row
        // replaces its nested list entirely.
        RoomPassengerAdapter adapter = new RoomPassengerAdapter(activity, rooms.get(position), rooms, checkInDate, countryCode);
        holder.roomList.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        holder.roomList.setAdapter(adapter);
        // With nested scrolling off, the outer list does all the scrolling.
        holder.roomList.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so rooms must be set.
        return rooms.size();
    }

    public class RoomListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView roomList;

        public RoomListViewHolder(View itemView) {
            super(itemView);
            roomList = itemView.findViewById(R.id.root_rc);
        }
    }
}
