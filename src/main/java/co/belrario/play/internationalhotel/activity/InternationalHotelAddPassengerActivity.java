/*
 * Lets the user pick saved passengers for one hotel room and returns the chosen list through a
 * static callback. A pick is rejected if it fails the age, room-clash, ID/name, duplicate-name or
 * count checks. readExtras runs from onCreate after the base setup and reads the room being
 * edited, all rooms of the booking and the travel date from the intent. setupRecyclerView hands
 * these to the passenger list adapter. Each tap goes through onPassengerItemChanged, which selects
 * or deselects the passenger and then refreshes the count text. Allowed counts per age type are
 * counted from the pax entries of the current room.
 */
package co.belrario.play.internationalhotel.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import co.belrario.play.R;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.callback.ListCallback;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.internationalhotel.model.RoomPax;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class InternationalHotelAddPassengerActivity extends AddPassengerBaseActivity {

    /**
     * Static, so it must be set before this screen opens. confirmSelectedPassengers calls it without a null
     * check.
     */
    private static ListCallback resultCallback;
    /**
     * Room being filled. Its pax list, held in passengers, sets how many adults and children may
     * be picked.
     */
    private RoomPax room;
    private List<RoomPax.Pax> passengers;
    /**
     * Every room in the booking. It is used to stop one passenger from being placed in two rooms.
     */
    private List<RoomPax> rooms;

    /**
     * Overwrites any earlier callback, so whichever caller set it last receives the confirmed
     * list.
     */
    public static void setResultCallback(ListCallback callback) {
        resultCallback = callback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.AddPassengerScreen.INTERNATIONAL_HOTEL_ADD_PASSENGER);
    }

    @Override
    public void setupRecyclerView() {
        this.passengerAdapter = new PaxListAdapter(this, addedPassengers, passengerList, selectedPassengers, ageCounts, travelDate, returnDate, isSideMenu, rooms, room);
        this.passengerRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        this.passengerRecyclerView.setLayoutManager(layoutManager);
        this.passengerRecyclerView.setAdapter(this.passengerAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();

    }

    private void readExtras() {
        businessType = BusinessType.Hotel;
        // Keeps only the date part: splitting on "T" or a space turns "YYYY-MM-DDThh:mm" into
        // "YYYY-MM-DD". The extra must be present, since getStringExtra returns null for a missing
        // key and split would then throw.
        travelDate = getIntent().getStringExtra("departureDate").split("T| ")[0];

        this.room = getIntent().getParcelableExtra("internationalHotelPassengerAgeParam");
        this.rooms = getIntent().getParcelableArrayListExtra("room_paxes_list_key");
        // The room extra must be in the intent, or this dereference throws.
        this.passengers = room.getPassengers();
    }

    // true when the passenger is already assigned to a different room
    private boolean isInAnotherRoom(PassengerListResponse.Passenger passenger) {
        // Scans every pax of every room. A match in a room with a different room number shows a
        // snackbar and returns true. A match in the current room is passed over, so a passenger
        // already placed here is not blocked.
        for (int i = 0; i < rooms.size(); i++) {
            for (int j = 0; j < rooms.get(i).getPassengers().size(); j++) {
                if (passenger.getId() == rooms.get(i).getPassengers().get(j).getId()) {
                    if (!rooms.get(i).getRoomNumber().equals(room.getRoomNumber())) {
                        AppUtils.showSnackbar(findViewById(R.id.root), getString(R.string.pax_selected_in_another_room));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean usesNationalId() {
        // True only when countryCode equals the ir string resource. In that case a national id and
        // a Persian name are required, and otherwise an English name.
        return countryCode != null && !countryCode.isEmpty() && countryCode.equals(getString(R.string.ir));
    }

    @Override
    public void onPassengerItemChanged(PassengerListResponse.Passenger passenger, PassengerAdapter.PassengerViewHolder passengerHolder) {
        // Checks run in order and the first failure ends the tap. Age and other-room checks apply
        // to every tap. The ID/name, duplicate-name and count checks apply only when the passenger
        // is not yet selected, so deselecting skips them.
        if (!validatePassengerAge(passenger)) return;
        if (isInAnotherRoom(passenger)) return;
        if (selectedPassengers.get(passenger.getId()) == null) {
            if (usesNationalId()) {
                if (!hasNationalId(passenger)) {
                    showMessage(getString(R.string.edit_select_passenger_edit_national_code));
                    return;
                } else if (!validatePersianName(passenger)) {
                    return;
                }
            } else {
                if (!validateEnglishName(passenger)) {
                    return;
                }
            }

            AgeType ageType = getAgeType(passenger.getBirthDate(), travelDate);
            if (!checkDuplicateNames(passenger)) return;
            // Per-type cap. Example: if getAgeCount(ADULT) is 2 and the room has 2 adult pax, then
            // 2 + 1 = 3 > 2 and the third adult is refused.
            if (getAgeCount(ageType) + 1 > countPassengers(ageType)) {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.root), String.format(getString(R.string.selected_passengers_exceeded_from_requested_by_agetype), ageType.farsiLabel()), Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }

            int adult = countPassengers(AgeType.ADULT);
            int child = countPassengers(AgeType.CHILD);
            // Total cap. Once selectedPassengers already holds as many entries as the room's
            // adults plus children (for example 2 + 1 = 3), any further pick is refused.
            if (adult + child == selectedPassengers.size()) {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.root), getString(R.string.selected_passengers_exceeded_from_requested), Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            selectPassenger(passenger);
            passengerAdapter.fadeImage(this, passengerHolder.selectedImage, R.drawable.circle_shape_green, R.drawable.ic_done_24dp);
        } else {
            deselectPassenger(passenger);
            passengerAdapter.fadeImage(this, passengerHolder.selectedImage, R.drawable.blue_gray_circle, R.drawable.ic_person);
        }
        updateCountText();
    }

    @Override
    public void confirmSelectedPassengers() {
        if (!validateCounts()) {
            return;
        }
        ArrayList<PassengerListResponse.Passenger> passengers = getSelectedPassengers();
        // The room's adult plus child total must equal the selected count exactly. On a mismatch a
        // snackbar shows and the confirm button is made clickable again.
        if (passengers != null && countPassengers(AgeType.ADULT) + countPassengers(AgeType.CHILD) == passengers.size()) {
            this.resultCallback.onList(passengers);
            onBackPressed();
        } else {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), R.string.passenger_no_is_invalid, Snackbar.LENGTH_LONG);
            snackbar.show();
            confirmButton.setClickable(true);
        }
    }

    @Override
    public void removeSelectedPassenger(long id) {
        super.removeSelectedPassenger(id);
        updateCountText();
    }

    @Override
    public void onDuration(long selectedFilter) {
        super.onDuration(selectedFilter);
        updateCountText();
    }

    protected int countPassengers(AgeType ageType) {
        int count = 0;
        // Compares the pax type's ordinal with AgeType.paxTypeValue(), so the order of the pax
        // type enum must line up with those values.
        for (RoomPax.Pax p : passengers) {
            if (p.getPassengerAge().getPaxType().ordinal() == ageType.paxTypeValue()) count++;
        }
        return count;
    }
}
