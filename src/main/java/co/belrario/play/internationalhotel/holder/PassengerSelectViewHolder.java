/*
 * Renders a room's passenger-selection button and fills the room's passenger slots from the
 * passengers the user picks on the add-passenger screen. bind stores the RoomPax and wires the
 * button. A click registers this holder as that screen's result callback and starts the screen
 * with the trip date, country code, room and full room list. The picks come back through onList,
 * which puts each passenger into the first free slot of its age type, copies id, gender and names,
 * and hands the room to the host activity. bind must run before a click or onList, since both read
 * the stored room.
 */
package co.belrario.play.internationalhotel.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import co.belrario.play.R;
import co.belrario.play.global.callback.ListCallback;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.GenderType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalhotel.activity.InternationalHotelAddPassengerActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelPassengerActivity;
import co.belrario.play.internationalhotel.listener.OnRoomPaxChangedListener;
import co.belrario.play.internationalhotel.model.RoomPax;
import co.belrario.play.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PassengerSelectViewHolder extends BaseRoomPaxViewHolder implements ListCallback {

    private RoomPax roomPax;
    private Button selectButton;
    private Activity activity;
    /**
     * Host activity, reached through the room-pax listener; the constructor casts the given
     * activity to InternationalHotelPassengerActivity, so this holder can only be created inside
     * that screen.
     */
    private OnRoomPaxChangedListener passengerActivity;
    private String countryCode;
    private String departureDate;

    public PassengerSelectViewHolder(View itemView, Activity activity, String departureDate, String countryCode) {
        super(itemView);
        this.activity = activity;
        this.departureDate = departureDate;
        this.countryCode = countryCode;
        selectButton = itemView.findViewById(R.id.select_passengers_constraint);
        passengerActivity = (InternationalHotelPassengerActivity) activity;
    }

    @Override
    public void bind(final int position, final Object paxItem, final ArrayList paxItems) {
        roomPax = (RoomPax) paxItem;
        selectButton.setText(roomPax.getPassengerTitle());

        selectButton.setOnClickListener((view) -> {
            openAddPassenger(paxItems, view);
        });
    }

    private void openAddPassenger(ArrayList paxItems, View view) {
        // Registered before the screen starts so the passengers chosen there are delivered to this
        // holder's onList.
        InternationalHotelAddPassengerActivity.setResultCallback(this);
        Intent intent = new Intent(activity, InternationalHotelAddPassengerActivity.class);
        intent.putExtra("departureDate", departureDate);
        intent.putExtra("__businessType", BusinessType.Hotel.name());
        intent.putExtra("country_code", countryCode);
        intent.putExtra("internationalHotelPassengerAgeParam", roomPax);
        // The raw list is sent as a parcelable list extra, so every item in it must be Parcelable.
        intent.putParcelableArrayListExtra("room_paxes_list_key", paxItems);
        activity.startActivity(intent);
    }

    @Override
    public void onList(ArrayList<PassengerListResponse.Passenger> passengerListResponse) {
        // The room is marked filled as soon as any result arrives, even if no returned passenger
        // matches a slot.
        roomPax.setFillPax(true);

        // Used as a set of slot indices already filled in this call; the stored value is always 1.
        final Map<Integer, Integer> selectedIndicesMap = new HashMap();
        for (int j = 0; j < passengerListResponse.size(); j++) {
            for (int i = 0; i < roomPax.getPassengers().size(); i++) {
                if (selectedIndicesMap.get(i) == null || selectedIndicesMap.get(i) != 1) {
                    // The category is computed from the birth date and the departure date, and
                    // every category other than adult goes to a Child slot. Example: slots [Adult,
                    // Adult, Child] and passengers [adult A, child C, adult B] put A in slot 0, C
                    // in slot 2 and B in slot 1; a fourth adult would find no free slot and be
                    // dropped.
                    if (AppUtils.getPassengerAgeCategory(passengerListResponse.get(j).getBirthDate(), departureDate).toLowerCase().equals("adult")) {
                        if (roomPax.getPassengers().get(i).getPassengerAge().getPaxType().equals(PassengerType.Adult)) {
                            GenderType genderType;
                            // A gender of male or mr in any letter case maps to Male; every other
                            // value maps to Female.
                            if (passengerListResponse.get(j).getGender().toLowerCase().equals("male")
                                    || passengerListResponse.get(j).getGender().toLowerCase().equals("mr")) {
                                genderType = GenderType.Male;
                            } else {
                                genderType = GenderType.Female;
                            }
                            fillPassenger(i, passengerListResponse.get(j), genderType);
                            selectedIndicesMap.put(i, 1);
                            // Breaking here moves on to the next passenger, so one passenger fills
                            // at most one slot.
                            break;
                        }
                    } else {
                        if (roomPax.getPassengers().get(i).getPassengerAge().getPaxType().equals(PassengerType.Child)) {
                            GenderType genderType;
                            if (passengerListResponse.get(j).getGender().toLowerCase().equals("male")
                                    || passengerListResponse.get(j).getGender().toLowerCase().equals("mr")) {
                                genderType = GenderType.Male;
                            } else {
                                genderType = GenderType.Female;
                            }
                            fillPassenger(i, passengerListResponse.get(j), genderType);
                            selectedIndicesMap.put(i, 1);
                            break;
                        }

                    }
                }
            }
        }

        passengerActivity.onRoomPaxChanged(roomPax);
    }

    private void fillPassenger(int paxIndex, PassengerListResponse.Passenger p, GenderType gender) {
        roomPax.getPassengers().get(paxIndex).setId(p.getId());
        roomPax.getPassengers().get(paxIndex).setGenderType(gender);
        // For a trip to the country matching the ir string resource, the Persian names and the
        // national number are used; otherwise the Latin names are used and no national id is set.
        if (!countryCode.isEmpty() && countryCode.equals(activity.getString(R.string.ir))) {
            roomPax.getPassengers().get(paxIndex).setName(p.getNamePersian());
            roomPax.getPassengers().get(paxIndex).setLastName(p.getLastNamePersian());
            if (p.getIdentifications() != null) {
                for (PassengerListResponse.Identification identity : p.getIdentifications()) {
                    if (identity.getIdentificationType() == IdentificationType.NationalNumber) {
                        // If several identifications are national numbers, the last one wins.
                        roomPax.getPassengers().get(paxIndex).setNationalId(identity.getCode());
                    }
                }
            }

        } else {
            roomPax.getPassengers().get(paxIndex).setName(p.getName());
            roomPax.getPassengers().get(paxIndex).setLastName(p.getLastName());
        }
    }
}
