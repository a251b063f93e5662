/*
 * Opens a train's info screen from the THR-MHD results and checks its stations, meals and date.
 * openInfo waits for the given train number in the results adapter, taps its row and returns the
 * data binding of the TrainInfoFragment that becomes current. indexOf maps a train number to its
 * adapter position. openInfo is public, and other train tests reuse it to pick legs.
 */
package co.belrario.play.train.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.AbstractStationListBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.adapter.AvailableItemAdapter;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.testing.AppRun;
import co.belrario.play.train.fragment.TrainInfoFragment;
import co.belrario.play.train.results.TrainResultsScreenTest;
import co.belrario.play.utils.PersianDateUtils;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A train picked from the results shows its stations on the way (four, then all five) and the two meals it offers. */
@RunWith(RobolectricTestRunner.class)
public class TrainInfoTest {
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
    public void pickedTrainShowsItsStationsAndMeals() {
        ProductActivity product = TrainResultsScreenTest.openResults();
        AbstractStationListBinding info = openInfo(product, 351);
        RecyclerView stations = info.trainStationList;
        // Four stations show at first. Tapping showAllStation expands the list to five without
        // waiting, so the count after the click is read directly.
        assertTrue(AppRun.idleUntil(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 4));
        // Waits until the meal list has an adapter and the select button is enabled, then counts
        // the two meals.
        assertTrue(AppRun.idleUntil(() -> info.foodRv.getAdapter() != null && info.selectTicket.isEnabled()));
        assertEquals(2, info.foodRv.getAdapter().getItemCount());
        info.showAllStation.performClick();
        assertEquals(5, stations.getAdapter().getItemCount());
    }

    @Test
    public void anOvernightTrainShowsTheDayItLeaves() {
        ProductActivity product = TrainResultsScreenTest.openResults();
        // The train departs five days on, the day openResults searches, so the toolbar must show
        // that departure day even though the train arrives the next day.
        AbstractStationListBinding info = openInfo(product, 359); // leaves at 21:00, arrives at 08:30 the next day
        assertEquals(PersianDateUtils.formatFullPersianDate(LocalDate.now().plusDays(5).toString()), info.toolbarFromTo.dateText.getText().toString());
    }

    /** Taps the result of the given train number; the info screen's binding. */
    public static AbstractStationListBinding openInfo(ProductActivity product, int trainNumber) {
        // A one-element array lets the polling lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.idleUntil(() -> (list[0] = product.findViewById(R.id.train_recycler_view)) != null
                && list[0].getAdapter() != null && indexOf(list[0], trainNumber) >= 0));
        // After settling, the list is looked up again so the click goes to the view currently
        // attached under that id.
        AppRun.settle();
        list[0] = product.findViewById(R.id.train_recycler_view);
        // The position is recomputed on the fresh list, and the row's root view takes the tap that
        // opens the info screen.
        list[0].findViewHolderForAdapterPosition(indexOf(list[0], trainNumber)).itemView.findViewById(R.id.root).performClick();
        AppRun.settle();
        Fragment shown = TrainResultsScreenTest.current(product);
        assertTrue(shown instanceof TrainInfoFragment);
        return DataBindingUtil.getBinding(shown.getView());
    }

    private static int indexOf(RecyclerView list, int trainNumber) {
        // Each item is cast to TrainOffer. The first item with a matching train number gives the
        // index; -1 means none matched, which keeps the wait in openInfo polling.
        List<? extends AvailableBaseModel> trains = ((AvailableItemAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < trains.size(); i++) {
            if (((TrainOffer) trains.get(i)).getTrainNumber() == trainNumber) return i;
        }
        return -1;
    }
}
