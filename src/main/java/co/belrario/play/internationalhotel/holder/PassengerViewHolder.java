/*
 * Makes the whole passenger row tappable to open the add-passenger screen for one room, then fills
 * the room's passenger slots from the list picked there. bind stores the RoomPax and sets the
 * click listener. The click registers this holder as the screen's result callback and starts the
 * screen with the room, country code, trip date and full room list. onList puts each returned
 * passenger into the first free slot of its age type through fillPassenger and passes the updated
 * room to the host activity. The constructor requires that host to be an
 * InternationalHotelPassengerActivity.
 */
package co.belrario.play.internationalhotel.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.belrario.play.R;
import co.belrario.play.global.callback.ListCallback;
import co.belrario.play.global.enums.GenderType;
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

public class PassengerViewHolder extends BaseRoomPaxViewHolder implements ListCallback {

    private RoomPax roomPax;
    private ConstraintLayout rootLayout;
    private Activity activity;
    private OnRoomPaxChangedListener passengerActivity;
    private String countryCode;
    private String departureDate;

    public PassengerViewHolder(View itemView, Activity activity, String departureDate, String countryCode) {
        super(itemView);
        this.activity = activity;
        this.departureDate = departureDate;
        this.countryCode = countryCode;
        passengerActivity = (InternationalHotelPassengerActivity) activity;
        rootLayout = itemView.findViewById(R.id.root_constraint);
    }

    @Override
    public void bind(final int position, final Object paxItem, final ArrayList paxItems) {
        roomPax = (RoomPax) paxItem;

        rootLayout.setOnClickListener((view) -> {
            openAddPassenger(paxItems, view);
        });
    }

    private void openAddPassenger(ArrayList paxItems, View view) {
        // Must come before startActivity so the chosen passengers arrive in this holder's onList.
        InternationalHotelAddPassengerActivity.setResultCallback(this);
        Intent intent = new Intent(activity, InternationalHotelAddPassengerActivity.class);
        intent.putExtra("internationalHotelPassengerAgeParam", roomPax);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("departureDate", departureDate);
        intent.putParcelableArrayListExtra("room_paxes_list_key", paxItems);
        activity.startActivity(intent);
    }

    @Override
    public void onList(ArrayList<PassengerListResponse.Passenger> passengerListResponse) {
        roomPax.setFillPax(true);

        // Tracks slot indices already filled during this call. A passenger whose category is adult
        // takes the first free Adult slot, any other category takes the first free Child slot, and
        // a passenger with no free slot of its type is skipped.
        final Map<Integer, Integer> selectedIndicesMap = new HashMap();

        for (int j = 0; j < passengerListResponse.size(); j++) {
            for (int i = 0; i < roomPax.getPassengers().size(); i++) {
                if (selectedIndicesMap.get(i) == null || selectedIndicesMap.get(i) != 1) {
                    // The age category is computed from the birth date together with the departure
                    // date.
                    if (AppUtils.getPassengerAgeCategory(passengerListResponse.get(j).getBirthDate(), departureDate).toLowerCase().equals("adult")) {
                        if (roomPax.getPassengers().get(i).getPassengerAge().getPaxType().equals(PassengerType.Adult)) {
                            fillPassenger(i, passengerListResponse.get(j));
                            selectedIndicesMap.put(i, 1);
                            break;
                        }
                    } else {
                        if (roomPax.getPassengers().get(i).getPassengerAge().getPaxType().equals(PassengerType.Child)) {
                            fillPassenger(i, passengerListResponse.get(j));
                            selectedIndicesMap.put(i, 1);
                            break;
                        }

                    }
                }
            }
        }

        passengerActivity.onRoomPaxChanged(roomPax);
    }

    private boolean isIranTrip() {
        // A null or empty country code counts as a trip that is not to ir.
        if (countryCode != null && !countryCode.isEmpty() && countryCode.equals(activity.getString(R.string.ir))) {
            return true;
        }

        return false;
    }

    private void fillPassenger(int paxIndex, PassengerListResponse.Passenger p) {
        GenderType genderType;
        // male or mr in any letter case means Male; every other value means Female.
        if (p.getGender().toLowerCase().equals("male") || p.getGender().toLowerCase().equals("mr")) {
            genderType = GenderType.Male;
        } else {
            genderType = GenderType.Female;
        }
        roomPax.getPassengers().get(paxIndex).setId(p.getId());
        roomPax.getPassengers().get(paxIndex).setGenderType(genderType);

        // ir trips store the Persian names and others the Latin names; unlike
        // PassengerSelectViewHolder, no national id is copied here.
        if (isIranTrip()) {
            roomPax.getPassengers().get(paxIndex).setName(p.getNamePersian());
            roomPax.getPassengers().get(paxIndex).setLastName(p.getLastNamePersian());

        } else {
            roomPax.getPassengers().get(paxIndex).setName(p.getName());
            roomPax.getPassengers().get(paxIndex).setLastName(p.getLastName());
        }
    }
}
