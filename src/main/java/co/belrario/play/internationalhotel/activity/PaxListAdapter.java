/*
 * Binds the passenger rows used to pick the guests of one hotel room. It extends the shared
 * PassengerAdapter with the list of all rooms and their assigned passengers, and with the room
 * being filled now. Each row's icon shows one of three states: a silver badge if the passenger is
 * assigned to another room, a green check if the passenger's id is in passengersById, and a plain
 * person icon otherwise. The rows also show an age label, Persian and Latin names with fallback
 * strings, and a more button that opens the row's popup menu.
 */
package co.belrario.play.internationalhotel.activity;

import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaxListAdapter extends PassengerAdapter {

    /**
     * Rooms are matched against currentRoom by room number, not by object identity.
     */
    private List<RoomPax> roomPaxList;
    private RoomPax currentRoom;

    public PaxListAdapter(AddPassengerBaseActivity activity,
                          List<PassengerListResponse.Passenger> passengers,
                          List<PassengerListResponse.Passenger> passengerFilter,
                          Map<Long, PassengerListResponse.Passenger> passengersById, HashMap<AgeType, Integer> ageCounts, String ageRuleCode, String titleKey, boolean hasFooter, List<RoomPax> roomPaxList, RoomPax currentRoom) {
        super(activity, passengers, passengerFilter, passengersById, ageCounts, ageRuleCode, titleKey, hasFooter, BusinessType.Hotel);

        this.roomPaxList = roomPaxList;
        this.currentRoom = currentRoom;
    }

    @Override
    public void bindViewHolder(final PassengerViewHolder holder, int position) {

        // Looks the row's passenger up by id in passengersById; null means the passenger is not in
        // that map and gets the plain icon.
        final PassengerListResponse.Passenger passenger = passengersById.get(passengers.get(position).getId());
        // The list entry itself, which the more button hands to the popup menu.
        final PassengerListResponse.Passenger passengerIcon=passengers.get(position);

        // Rows are reused, so the expiry text is hidden before bindPassportExpiry handles it for
        // this row.
        holder.passportExpiryText.setVisibility(View.GONE);
        bindPassportExpiry(holder,position);

        holder.selectedImage.setVisibility(View.VISIBLE);
        // set when this passenger is already assigned to a room other than the current one
        boolean sameRoom = false;
        // Scans every passenger of every room, so each bind costs rooms × passengers. The break
        // leaves only the inner loop, but the flag stays true.
        for (int i = 0; i < roomPaxList.size(); i++) {
            for (int j = 0; j < roomPaxList.get(i).getPassengers().size(); j++) {
                // For example, with currentRoom number "2", a passenger with id 7 in room "1" sets
                // the flag. The same passenger listed in room "2" does not.
                if (passengers.get(holder.getAdapterPosition()).getId() == roomPaxList.get(i).getPassengers().get(j).getId()
                        && !roomPaxList.get(i).getRoomNumber().equals(currentRoom.getRoomNumber())) {
                    sameRoom = true;
                    break;
                }
            }
        }
        // Assignment to another room takes priority over the selected state.
        if (sameRoom) {
            holder.selectedImage.setImageResource(R.drawable.ic_pax_room_selected);
            holder.selectedImage.setBackgroundResource(R.drawable.ic_circle_silver);
        } else {
            if (passenger == null) {
                holder.selectedImage.setImageResource(R.drawable.ic_person);
                holder.selectedImage.setBackgroundResource(R.drawable.blue_gray_circle);
            } else {
                holder.selectedImage.setImageResource(R.drawable.ic_done_24dp);
                holder.selectedImage.setBackgroundResource(R.drawable.circle_shape_green);
            }

        }
        // The age label comes from the birth date and ageRuleCode; an empty birth date clears the
        // text so a reused row shows no old value.
        if (!TextUtils.isEmpty(passengers.get(position).getBirthDate()))
            holder.birthdayText.setText(resolveAgeType(passengers.get(position).getBirthDate(), ageRuleCode).farsiLabel());
        else
            holder.birthdayText.setText("");

        // Both the Persian first and last names must be non-empty, otherwise the no_name string is
        // shown. The Latin names below follow the same rule.
        if (!TextUtils.isEmpty(passengers.get(position).getNamePersian()) && !TextUtils.isEmpty(passengers.get(position).getLastNamePersian()))
            holder.nameText.setText(passengers.get(position).getNamePersian() + " " + passengers.get(position).getLastNamePersian());
        else
            holder.nameText.setText(activity.getString(R.string.no_name));

        holder.nameText.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.outer_space));

        if (!TextUtils.isEmpty(passengers.get(position).getName()) && !TextUtils.isEmpty(passengers.get(position).getLastName()))
            holder.internationalNameText.setText(passengers.get(position).getName() + " " + passengers.get(position).getLastName());
        else
            holder.internationalNameText.setText(activity.getString(R.string.no_english_name));

        holder.internationalNameText.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.old_lavender));

        // A new listener is set on each bind, replacing the one from the row's earlier use, and it
        // captures this position's passenger.
        holder.moreButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(holder.anchorView, passengerIcon);
            }
        });
    }
}
