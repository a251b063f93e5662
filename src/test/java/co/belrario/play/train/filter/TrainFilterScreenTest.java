/*
 * Opens the three-train results, opens their filter screen from the filter bar and taps that
 * screen's views. threeTrainsWithTheFilterOpen builds this state, and
 * TrainResultsScreenTest.current reads the filter fragment as the navigation's primary fragment.
 * One test applies salon wagons and counts the results that remain. The other checks that a choice
 * made after clearing is shown again when the filter is reopened.
 */
package co.belrario.play.train.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.train.fragment.TrainFilterFragment;
import co.belrario.play.train.results.TrainResultsScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The filter screen opened from the train results: salon wagons only leaves one of the three trains. */
@RunWith(RobolectricTestRunner.class)
public class TrainFilterScreenTest {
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
    public void salonWagonsNarrowTheResults() {
        ProductActivity product = threeTrainsWithTheFilterOpen();

        Fragment shown = TrainResultsScreenTest.current(product);
        assertTrue(shown instanceof TrainFilterFragment);
        shown.getView().findViewById(R.id.salon).performClick();
        // As soon as salon is tapped, before do_filters applies it, the count reads one of three
        // in Persian digits.
        assertEquals("۱ از ۳", ((TextView) shown.getView().findViewById(R.id.filter_count)).getText().toString());
        shown.getView().findViewById(R.id.do_filters).performClick();
        // Settles so that the work queued by the apply tap runs before the results list is read.
        AppRun.settle();

        RecyclerView list = product.findViewById(R.id.train_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Filters chosen after clearing are the ones the filter screen shows when opened again. */
    @Test
    public void aChoiceAfterClearingIsKeptOnReopening() {
        ProductActivity product = threeTrainsWithTheFilterOpen();
        View filter = TrainResultsScreenTest.current(product).getView();
        // Clearing comes first, so the test checks that reopening restores the later salon choice
        // rather than the cleared state.
        filter.findViewById(R.id.clear_filters).performClick();
        filter.findViewById(R.id.salon).performClick();
        filter.findViewById(R.id.do_filters).performClick();
        AppRun.settle();

        product.findViewById(R.id.filter).performClick();
        AppRun.settle();
        // The current fragment is read again after reopening instead of reusing the earlier view.
        View reopened = TrainResultsScreenTest.current(product).getView();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.salon)).isChecked());
        assertEquals("۱ از ۳", ((TextView) reopened.findViewById(R.id.filter_count)).getText().toString());
    }

    /** The three trains' results, and their filter screen opened from the filter bar. */
    private static ProductActivity threeTrainsWithTheFilterOpen() {
        ProductActivity product = TrainResultsScreenTest.openResults();
        TrainResultsScreenTest.threeTrains(product);
        // Settling before and after the filter bar tap lets the results and then the filter screen
        // finish loading. Callers then find the filter fragment as the current one.
        AppRun.settle();
        product.findViewById(R.id.filter).performClick();
        AppRun.settle();
        return product;
    }
}
