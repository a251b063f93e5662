/*
 * Reads a seat map and a row count from the intent and places each seat into a flat list for a
 * grid adapter, filling gaps with a shared blank seat. Taps toggle available seats in
 * selectedSeats up to the configured limit. showSelection keeps the summary text and the confirm
 * button in step after each change. Confirm forwards the chosen numbers and the trip extras from
 * the incoming intent to BusAddPassengerActivity.
 */
package co.belrario.play.domesticbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.adapter.BusSeatSelectAdapter;
import co.belrario.play.domesticbus.enums.SeatStatus;
import co.belrario.play.domesticbus.model.BusSeatMapResult;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.model.Configure;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Seat selection for one bus: the seat map in the grid the detail screen built (5 columns by
 * rowCount rows), available seats toggled up to the configured limit, then the passenger screen
 * with the chosen seat numbers.
 */
public class DomesticBusSelectSeatActivity extends BaseActivity {

    /**
     * Seat numbers are kept in tap order, and that order is the order sent to the next screen.
     */
    private final ArrayList<Integer> selectedSeats = new ArrayList<>();
    /**
     * Kept as a field because the click listener looks up seats by adapter position in this same
     * list.
     */
    private List<BusSeatMapResult> seats;
    private TextView selectedSeatsText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_bus_select_seat);
        selectedSeatsText = findViewById(R.id.selected_seats_text);
        confirmButton = findViewById(R.id.confirm_button);
        findViewById(R.id.touch_back).setOnClickListener(v -> onBackPressed());
        confirmButton.setOnClickListener(v -> openPassengers());

        // A missing extra defaults to 1, and 0 or a negative value is raised to 1. The grid then
        // always has at least 5 cells and a span count of at least 1, which GridLayoutManager
        // requires.
        int rowCount = Math.max(1, getIntent().getIntExtra("rowCount", 1));
        seats = buildGrid(getIntent().getParcelableArrayListExtra("bus_seat_map_key"), rowCount);
        BusSeatSelectAdapter adapter = new BusSeatSelectAdapter(seats);
        // The position from the adapter indexes the same list the adapter was built with, so the
        // tapped seat and its view always match.
        adapter.setListener((position, clickId, view) -> toggleSeat(seats.get(position), view));
        RecyclerView seatList = findViewById(R.id.seat_list);
        // The span count is rowCount and indices run column by column. Each line on screen is
        // therefore one seat column: with rowCount 4, cells 0 to 3 are column 1, rows 1 to 4.
        seatList.setLayoutManager(new GridLayoutManager(this, rowCount));
        seatList.setAdapter(adapter);
        // Run once at start, so the summary is empty and confirm is disabled before any tap.
        showSelection();
    }

    /** The same placement as the detail screen: seat (column, row) at (column - 1) * rowCount + row - 1. */
    private List<BusSeatMapResult> buildGrid(List<BusSeatMapResult> seatMap, int rowCount) {
        // One blank instance is shared by every empty cell.
        BusSeatMapResult blank = new BusSeatMapResult();
        blank.setStatus(SeatStatus.Blank.name());
        // Arrays.asList over a new array gives a fixed-size list of nulls. set works on it, but
        // add or remove would throw.
        List<BusSeatMapResult> grid = Arrays.asList(new BusSeatMapResult[5 * rowCount]);
        if (seatMap != null) {
            for (BusSeatMapResult seat : seatMap) {
                // Example with rowCount 4: column 2, row 3 gives (2 - 1) * 4 + 3 - 1 = 6. A later
                // seat with the same index overwrites an earlier one.
                int index = (seat.getColumn() - 1) * rowCount + seat.getRow() - 1;
                // Seats whose index falls outside the grid, such as column 0 (negative) or column
                // 6 (past 5 * rowCount), are dropped.
                if (index >= 0 && index < grid.size()) grid.set(index, seat);
            }
        }
        // Fills every cell no seat claimed, so the adapter never receives null.
        for (int i = 0; i < grid.size(); i++) {
            if (grid.get(i) == null) grid.set(i, blank);
        }
        return grid;
    }

    private void toggleSeat(BusSeatMapResult seat, View seatView) {
        // Only seats whose status string equals Available react; blank and other seats ignore
        // taps.
        if (!SeatStatus.Available.name().equals(seat.getStatus())) return;
        Integer number = seat.getNumber();
        // The background is changed on the item's root view directly rather than through the
        // adapter.
        View root = seatView.findViewById(R.id.root);
        if (selectedSeats.contains(number)) {
            // number is an Integer, so this is remove(Object) and removes the seat number, not the
            // element at that index.
            selectedSeats.remove(number);
            root.setBackgroundResource(R.drawable.frame_accent_bus);
        } else if (selectedSeats.size() >= getMaxSeats()) {
            AppUtils.showSnackbar(seatView, getString(R.string.max_bus_seat_selected, NumberFormatUtils.toPersianDigits(String.valueOf(getMaxSeats()))));
            return;
        } else {
            selectedSeats.add(number);
            root.setBackgroundResource(R.drawable.seat_selected_bus);
        }
        showSelection();
    }

    private int getMaxSeats() {
        Configure configure = ConfigRepository.getInstance().getConfigure();
        // Falls back to a fresh Configure's default limit when the repository has no configuration
        // yet.
        return configure != null ? configure.getMaxSeatBusLimit() : new Configure().getMaxSeatBusLimit();
    }

    private void showSelection() {
        StringBuilder numbers = new StringBuilder();
        for (Integer number : selectedSeats) {
            // Numbers are joined with an Arabic comma and a space: [12, 7] becomes "12، 7" before
            // the digits are converted to Persian.
            if (numbers.length() > 0) numbers.append("، ");
            numbers.append(number);
        }
        selectedSeatsText.setText(NumberFormatUtils.toPersianDigits(numbers.toString()));
        // Confirm is enabled only while at least one seat is chosen, so openPassengers never sends
        // an empty list from a button tap.
        confirmButton.setEnabled(!selectedSeats.isEmpty());
    }

    /**
     * The seats go as an Integer list. The product goes as a Parcelable, and the date and the two
     * city codes are copied from this screen's intent. An extra missing here is forwarded as null.
     */
    private void openPassengers() {
        Intent intent = new Intent(this, BusAddPassengerActivity.class);
        intent.putIntegerArrayListExtra("bus_selected_seat_key", selectedSeats);
        intent.putExtra("bus_departure_select_product_key", (android.os.Parcelable) getIntent().getParcelableExtra("bus_departure_select_product_key"));
        intent.putExtra(AppConstants.busDepartureDateKey, getIntent().getStringExtra(AppConstants.busDepartureDateKey));
        intent.putExtra(AppConstants.originCodeKey, getIntent().getStringExtra(AppConstants.originCodeKey));
        intent.putExtra(AppConstants.busDestinationCodeKey, getIntent().getStringExtra(AppConstants.busDestinationCodeKey));
        startActivity(intent);
    }
}
