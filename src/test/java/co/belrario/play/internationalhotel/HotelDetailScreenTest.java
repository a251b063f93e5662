package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.FragmentHotelSearchBinding;
import co.belrario.play.databinding.HotelDetailInfoBinding;
import co.belrario.play.databinding.HotelRoomsBinding;
import co.belrario.play.databinding.IntHotelPackageRoomItemBinding;
import co.belrario.play.databinding.RoomListBinding;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity;
import co.belrario.play.internationalhotel.fragment.CancellationPolicyFragment;
import co.belrario.play.internationalhotel.fragment.DetailInfoFragment;
import co.belrario.play.internationalhotel.fragment.DomesticHotelSearchCityFragment;
import co.belrario.play.internationalhotel.fragment.HotelRoomListFragment;
import co.belrario.play.internationalhotel.fragment.HotelSearchFragment;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Hotel detail: a domestic hotel picked on the search form opens its detail
 * straight away; its rooms come from the server and a room's refund rules open the cancellation
 * policy sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailScreenTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** The rooms tab's option rows, laid out, once the server's rooms are final. */
    static RecyclerView rooms(InternationalHotelDetailActivity detail, int count) {
        HotelRoomsBinding tab = Screens.binding(Screens.shown(detail, HotelRoomListFragment.class));
        RecyclerView options = tab.internationalHotelRoomList;
        assertTrue(AppRun.idleUntil(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == count));
        options.measure(0, 0);
        options.layout(0, 0, 1000, 4000);
        return options;
    }

    /** Pars hotel, Mashhad, from the domestic tab: the detail screen the form's search opens. */
    static InternationalHotelDetailActivity parsFromTheForm(StandInServer server) {
        ProductActivity product = HotelSearchScreenTest.hotelForm(server);
        HotelSearchFragment form = Screens.shown(product, HotelSearchFragment.class);
        FragmentHotelSearchBinding binding = Screens.binding(form);
        binding.destinationEdit.performClick(); // the form opens on the domestic tab
        HotelSearchScreenTest.pick(product, DomesticHotelSearchCityFragment.class, "پارس", 2); // empty header, "Hotel" header, the hotel
        HotelSearchScreenTest.pickDates(form, 3);
        binding.searchButton.performClick();
        Intent next = AppRun.nextStarted(product);
        assertEquals(InternationalHotelDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InternationalHotelDetailActivity.class, next).setup().get();
    }

    @Test
    public void aHotelPickedOnTheFormOpensItsRoomsAndTheirRefundRules() throws Exception {
        server = AppRun.startServer();
        InternationalHotelDetailActivity detail = parsFromTheForm(server);
        RecyclerView options = rooms(detail, 1);

        IntHotelPackageRoomItemBinding first = DataBindingUtil.getBinding(options.findViewHolderForAdapterPosition(0).itemView);
        first.actionText.performClick(); // "refund rules" of the refundable room
        CancellationPolicyFragment sheet = Screens.shown(detail, CancellationPolicyFragment.class);
        RoomListBinding policy = Screens.binding(sheet);
        // the server's general rule (48 hours before check-in), no per-room rules
        assertTrue(AppRun.idleUntil(() -> policy.roomList.getAdapter() != null && policy.roomList.getAdapter().getItemCount() == 1));
    }

    /** Pars hotel: the detail tab shows each of its texts (hotel.json) under its heading. */
    @Test
    public void theDetailTabShowsEachTextUnderItsHeading() throws Exception {
        server = AppRun.startServer();
        HotelDetailInfoBinding tab = Screens.binding(Screens.shown(parsFromTheForm(server), DetailInfoFragment.class));
        assertTrue(AppRun.idleUntil(() -> tab.extraFeeCaption.length() > 0));

        assertEquals("نزدیک پارک ملت", tab.description.getText().toString()); // the description under «توضیحات هتل»
        assertEquals("ارائه کارت ملی همه مسافران هنگام پذیرش الزامی است.", tab.importantNoteCaption.getText().toString()); // the instruction under «نکات مهم»
        assertEquals("پارکینگ هتل شبی ۵۰۰٬۰۰۰ ریال، در هتل پرداخت می‌شود.", tab.extraFeeCaption.getText().toString()); // the fee under «هزینه‌های اضافی»
    }
}
