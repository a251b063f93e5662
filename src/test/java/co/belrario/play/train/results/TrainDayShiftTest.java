package co.belrario.play.train.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.AbstractSearchResultBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.utils.PersianDateUtils;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Next and previous day on the going leg of a round trip (five and seven days on): a day past the
 * return day is refused and leaves the day as it was, so the previous day after it is the sixth.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainDayShiftTest {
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
    public void refusedNextDayIsUndone() {
        ProductActivity product = TrainResultsScreenTest.openResults(true);
        TrainResultsScreenTest.threeTrains(product);
        for (int day = 6; day <= 8; day++) {
            product.findViewById(R.id.next_day).performClick();
            AppRun.settle();
        }
        TextView date = DataBindingUtil.<AbstractSearchResultBinding>getBinding(TrainResultsScreenTest.current(product).getView()).toolbarFromTo.dateText;
        assertEquals(PersianDateUtils.formatFullPersianDate(LocalDate.now().plusDays(7).toString()), date.getText().toString());
        product.findViewById(R.id.previous_day).performClick();
        assertEquals(PersianDateUtils.formatFullPersianDate(LocalDate.now().plusDays(6).toString()), date.getText().toString());
        assertTrue(AppRun.idleUntil(() -> ((RecyclerView) product.findViewById(R.id.train_recycler_view)).getAdapter().getItemCount() == 3));
    }
}
