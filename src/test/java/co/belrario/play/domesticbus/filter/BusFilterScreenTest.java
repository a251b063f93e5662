/*
 * Opens the bus results and taps the filter button, which navigates to the filter fragment. There
 * the departure-hour slider's lower thumb is set to 14 and released. The test then goes back and
 * checks that the results list shrank and that the marker on the filter bar shows. Screens are
 * looked up as the primary navigation fragment in the nav host's child fragment manager.
 */
package co.belrario.play.domesticbus.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.BusAvailableBinding;
import co.belrario.play.databinding.BusFilterBinding;
import co.belrario.play.domesticbus.fragment.BusFilterFragment;
import co.belrario.play.domesticbus.results.BusResultsScreenTest;
import co.belrario.play.testing.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The filter screen opened from the bus results: departures from 14:00 on leave two of the three buses. */
@RunWith(RobolectricTestRunner.class)
public class BusFilterScreenTest {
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
    public void departureHourNarrowsTheResults() {
        Activity product = BusResultsScreenTest.openResults();
        BusResultsScreenTest.threeBuses(product);
        // DataBindingUtil returns the binding attached to the shown fragment's view.
        BusAvailableBinding results = DataBindingUtil.getBinding(current(product).getView());
        results.filterSortLayout.filter.performClick();
        AppRun.settle();

        Fragment shown = current(product);
        assertTrue(shown instanceof BusFilterFragment);
        BusFilterBinding filter = DataBindingUtil.getBinding(shown.getView());
        // The thumb is moved in code, then an ACTION_UP at the origin is dispatched as if a drag
        // ended, and the screen settles before the count text is read.
        filter.timeSlider.getThumb(0).setValue(14);
        long now = SystemClock.uptimeMillis();
        filter.timeSlider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.settle();
        // The count text is compared literally, in Persian digits.
        assertEquals("(۲ از ۳)", ((TextView) filter.filterCount).getText().toString());

        // Back returns to the results, which now hold two buses, and the filter-sort bar's blue
        // dot is visible.
        product.onBackPressed();
        AppRun.settle();
        RecyclerView after = product.findViewById(R.id.bus_list);
        assertEquals(2, after.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, DataBindingUtil.<BusAvailableBinding>getBinding(current(product).getView()).filterSortLayout.blueDot.getVisibility());
    }

    /**
     * Returns the fragment the nav host currently shows: the primary navigation fragment of the
     * host's child fragment manager.
     */
    private static Fragment current(Activity product) {
        return ((FragmentActivity) product).getSupportFragmentManager().findFragmentById(R.id.product_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
