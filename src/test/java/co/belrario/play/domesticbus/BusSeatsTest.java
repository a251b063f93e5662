/*
 * Drives the bus flow through the screens against a local server that is started before each test
 * and stopped after it. The test opens the results, taps one bus and rebuilds the detail activity
 * from the intent that the tap started. It waits for the seat map adapter to fill, then does the
 * same hand-off from the detail's select-seat button into seat selection. There a booked cell is
 * clicked and then a free one, and the confirm button's state shows which click took effect.
 */
package co.belrario.play.domesticbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.AbstractDomesticBusInfoBinding;
import co.belrario.play.domesticbus.activity.DomesticBusInfoActivity;
import co.belrario.play.domesticbus.activity.DomesticBusSelectSeatActivity;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.domesticbus.results.BusResultsScreenTest;
import co.belrario.play.global.adapter.AvailableItemAdapter;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.testing.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * From the bus results, tapping the 06:30 bus opens its detail with the server's seat map; its
 * select-seat button opens seat selection, where a booked seat can't be picked and a free one can.
 */
@RunWith(RobolectricTestRunner.class)
public class BusSeatsTest {
    /**
     * A fresh server for each test, shared by start and stop.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aBusOpensItsSeatMapAndAFreeSeatIsPicked() {
        // openResults and threeBuses come from the results-screen test; the list they leave holds
        // three buses.
        Activity product = BusResultsScreenTest.openResults();
        RecyclerView list = BusResultsScreenTest.threeBuses(product);

        // Tap the card of bus B101 (06:30; seats 3, 4 and 10 booked).
        List<? extends AvailableBaseModel> buses = ((AvailableItemAdapter) list.getAdapter()).getItems();
        // Scans for the bus whose proposal id starts with B101_; if no such bus exists, the loop
        // runs off the end with an IndexOutOfBoundsException.
        int position = 0;
        while (!((BusAvailableResult) buses.get(position)).getProposalId().startsWith("B101_")) position++;
        // The click goes to the card's root view, not to the holder's item view itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
        Intent detailIntent = AppRun.nextStarted(product);
        assertEquals(DomesticBusInfoActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The picked bus travels to the detail screen as a parcelable extra under this key.
        assertEquals("B101_2026-12-20", ((BusAvailableResult) detailIntent.getParcelableExtra("bus_departure_select_product_key")).getProposalId());

        Activity detail = Robolectric.buildActivity(DomesticBusInfoActivity.class, detailIntent).setup().get();
        RecyclerView seatMap = detail.findViewById(R.id.seat_map_list);
        // 9 rows by 5 columns, 36 seats.
        assertTrue(AppRun.idleUntil(() -> seatMap.getAdapter() != null && seatMap.getAdapter().getItemCount() == 45));
        // The first child of the content view is the activity's inflated layout, and
        // DataBindingUtil returns the binding attached to it.
        AbstractDomesticBusInfoBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        binding.selectSeatButton.performClick();
        Intent seatsIntent = AppRun.nextStarted(detail);
        assertEquals(DomesticBusSelectSeatActivity.class.getName(), seatsIntent.getComponent().getClassName());

        Activity seats = Robolectric.buildActivity(DomesticBusSelectSeatActivity.class, seatsIntent).setup().get();
        // Lets the seat screen's queued work finish before its list is read.
        AppRun.settle();
        RecyclerView seatList = seats.findViewById(R.id.seat_list);
        assertEquals(45, seatList.getAdapter().getItemCount());
        // Lay the whole grid out on a tall screen, so every cell has its holder.
        seatList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        seatList.layout(0, 0, 1080, 4000);
        View confirm = seats.findViewById(R.id.confirm_button);
        // Seat 10 (column 2, row 3) is booked: its cell does nothing.
        seatList.findViewHolderForAdapterPosition(9 + 2).itemView.performClick();
        // Confirm stays disabled, so the click on the booked cell picked nothing.
        assertFalse(confirm.isEnabled());
        // Seat 1 (column 1, row 1) is free: picked.
        seatList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The selected-seats text shows the picked seat's number in Persian digits, and confirm is
        // now enabled.
        assertEquals("۱", ((TextView) seats.findViewById(R.id.selected_seats_text)).getText().toString());
        assertTrue(confirm.isEnabled());
    }
}
