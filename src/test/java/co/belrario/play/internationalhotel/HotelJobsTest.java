/*
 * Drives the hotel view models directly against a local server, without any screen. Before each
 * test, the server's configs are stored as the app config, so every view model built in the test
 * is created after that. Each asynchronous value is awaited with AppRun.idleUntil inside
 * assertTrue, so a timeout fails the test instead of leaving a null to be read. search builds the
 * request that the other hotel test classes reuse. group and loaded unwrap suggestion and
 * paged-list LiveData. The expired-session test replaces the server mid-test, so tearDown stops
 * whichever server the field holds last.
 */
package co.belrario.play.internationalhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import co.belrario.play.R;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.enums.FilterType;
import co.belrario.play.internationalhotel.enums.HotelBusinessType;
import co.belrario.play.internationalhotel.enums.SortOrder;
import co.belrario.play.internationalhotel.model.SearchDirectModel;
import co.belrario.play.internationalhotel.model.Suggestion;
import co.belrario.play.internationalhotel.viewmodel.HotelDetailViewModel;
import co.belrario.play.internationalhotel.viewmodel.HotelSearchViewModel;
import co.belrario.play.internationalhotel.viewmodel.HotelSearchViewModel2;
import co.belrario.play.testing.AppRun;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Hotel, through the view models its screens use: destination suggestions, the paged results with
 * sort and filter, and one hotel's rooms polled until final.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        // This runs in setUp, ahead of any view model construction, and is repeated whenever the
        // server is replaced.
        AppPreferences.setAppConfig(server.store.configs().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stays begin ten days from today, so the dates stay in the future whenever the tests run;
     * with nights 2, check-out is twelve days from today. id and type name the destination as the
     * server knows it: "City" with a city id, "Hotel" with a hotel id.
     */
    static HotelSearchParam search(String id, String type, int nights) {
        HotelSearchParam param = new HotelSearchParam();
        LocalDate checkIn = LocalDate.now().plusDays(10);
        // LocalDate.toString gives the ISO yyyy-MM-dd form.
        param.setCheckIn(checkIn.toString());
        param.setCheckOut(checkIn.plusDays(nights).toString());
        HotelSearchParam.Destination destination = new HotelSearchParam.Destination();
        destination.setId(id);
        destination.setType(type);
        param.setDestination(destination);
        HotelSearchParam.Room room = new HotelSearchParam.Room();
        // Arrays.asList gives a fixed-size list, so callers change the adults with setAdults
        // rather than by adding to it.
        room.setAdults(Arrays.asList(30, 30));
        room.setChildren(new ArrayList<>());
        // The rooms list is a mutable ArrayList holding one room, which callers reach through
        // getRooms().get(0).
        param.setRooms(new ArrayList<>(Collections.singletonList(room)));
        return param;
    }

    /**
     * Waits for the suggestion LiveData to hold a value. It then returns the nested results of the
     * first result group whose type equals the given one. When no such group exists it returns an
     * empty list rather than null, which the final assertion of the suggestion test relies on.
     */
    private static List<Suggestion.NestedResult> group(LiveData<DataWrapper<Suggestion>> live, String type) {
        assertTrue(AppRun.idleUntil(() -> live.getValue() != null));
        assertNotNull(live.getValue().getData());
        for (Suggestion.Result result : live.getValue().getData().getResult()) {
            if (type.equals(result.getType())) return result.getResult();
        }
        return new ArrayList<>();
    }

    @Test
    public void destinationSuggestionsAreTheServersCitiesAndHotelsAndDomesticKeepsIransOnly() {
        HotelSearchViewModel viewModel = new HotelSearchViewModel();
        // the form's mode picks which picker the destination field opens
        viewModel.setBusinessType(HotelBusinessType.INTERNATIONAL);
        // Each getActionIdToSearchCity call reads the business type set just before it, so the
        // order of set and assert matters.
        assertEquals(R.id.action_hotelSearchFragment_to_internationalHotelSearchCityFragment, viewModel.getActionIdToSearchCity());
        viewModel.setBusinessType(HotelBusinessType.DOMESTIC);
        assertEquals(R.id.action_hotelSearchFragment_to_domesticHotelSearchCityFragment, viewModel.getActionIdToSearchCity());

        List<Suggestion.NestedResult> cities = group(viewModel.getCityList("استانبول"), "City");
        assertEquals(1, cities.size());
        assertEquals("city-ist", cities.get(0).getId());
        assertEquals("TR", cities.get(0).getCountryCode());
        // Asking for cities also leaves the query on the view model as its destination name.
        assertEquals("استانبول", viewModel.getDestinationName());

        List<Suggestion.NestedResult> hotels = group(viewModel.getDomesticHotelCityList("هتل"), "Hotel");
        assertFalse(hotels.isEmpty());
        for (Suggestion.NestedResult hotel : hotels) assertEquals("IR", hotel.getCountryCode());
        // The domestic lookup for this query yields no City group, so group falls back to its
        // empty list.
        assertTrue(group(viewModel.getDomesticHotelCityList("استانبول"), "City").isEmpty());
    }

    /**
     * A paged LiveData only starts loading once it has an active observer, hence the empty
     * observeForever. The list is copied after it becomes non-empty, so later pages or updates do
     * not change what the caller holds.
     */
    private static List<HotelSearchResponse.HotelItem> loaded(LiveData<PagedList<HotelSearchResponse.HotelItem>> live) {
        live.observeForever(list -> { });
        assertTrue(AppRun.idleUntil(() -> live.getValue() != null && !live.getValue().isEmpty()));
        return new ArrayList<>(live.getValue());
    }

    @Test
    public void resultsArePolledToCompleteThenSortedAndFilteredByTheServer() {
        HotelSearchViewModel2 viewModel = new HotelSearchViewModel2();
        List<HotelSearchResponse.HotelItem> hotels = loaded(viewModel.searchHotels(search("city-ist", "City", 2)));
        // the first answer is half the hotels at 50%: the list comes only once the search is complete
        assertEquals(3, hotels.size());
        // sortHotels and filterHotels below run on this same view model after the search has left
        // a cached key on it.
        assertFalse(viewModel.getCachedKey().isEmpty());

        HotelAvailableParam.Sort sort = new HotelAvailableParam.Sort();
        // Field name and direction both come from the MIN_PRICE constant, so the request matches
        // the screen's own sort choice.
        sort.setField(SortOrder.MIN_PRICE.nameEn);
        sort.setOrder(SortOrder.MIN_PRICE.order);
        List<HotelSearchResponse.HotelItem> sorted = loaded(viewModel.sortHotels(sort));
        assertEquals(Arrays.asList("h-1002", "h-1003", "h-1001"),
                Arrays.asList(sorted.get(0).getHotelId(), sorted.get(1).getHotelId(), sorted.get(2).getHotelId()));

        HotelAvailableParam.Filter stars = new HotelAvailableParam.Filter();
        stars.setFilterType(FilterType.star);
        // Keeping 4 and 5 stars drops one of the three hotels. h-1003 comes first because it
        // preceded h-1001 in the price order, which shows the earlier sort carried into the
        // filtered request.
        stars.setValue(new ArrayList<>(Arrays.asList(4, 5)));
        List<HotelSearchResponse.HotelItem> filtered = loaded(viewModel.filterHotels(Collections.singletonList(stars)));
        assertEquals(2, filtered.size());
        // the sort chosen before still applies
        assertEquals("h-1003", filtered.get(0).getHotelId());
    }

    /** A sort after the server has dropped the search session: its refusal is shown, not polled past. */
    @Test
    public void aSortOnAnExpiredSessionShowsTheServersMessage() throws Exception {
        HotelSearchViewModel2 viewModel = new HotelSearchViewModel2();
        assertEquals(3, loaded(viewModel.searchHotels(search("city-ist", "City", 2))).size());
        // a restarted server knows no session: it answers the old one as expired
        server.stop();
        server = AppRun.startServer();
        // The new server's configs replace the stored app config, as in setUp.
        AppPreferences.setAppConfig(server.store.configs().toString());

        List<String> messages = new ArrayList<>();
        // The observer is attached before the sort starts, so a message posted during the sort is
        // collected; only the first message is checked.
        viewModel.getMessage().observeForever(messages::add);
        HotelAvailableParam.Sort sort = new HotelAvailableParam.Sort();
        sort.setField(SortOrder.MIN_PRICE.nameEn);
        sort.setOrder(SortOrder.MIN_PRICE.order);
        // The returned list is observed only so that its load runs; its contents are not checked.
        viewModel.sortHotels(sort).observeForever(list -> { });
        assertTrue(AppRun.idleUntil(() -> !messages.isEmpty()));
        assertEquals("زمان جستجو به پایان رسیده است", messages.get(0));
    }

    @Test
    public void aHotelPickedFromTheSearchIsSearchedDirectlyAndItsRoomsPolledUntilFinal() {
        HotelDetailViewModel viewModel = new HotelDetailViewModel();
        // A "Hotel" destination looks up one hotel directly, here for three nights.
        LiveData<DataWrapper<SearchDirectModel>> direct = viewModel.searchHotels(search("h-1001", "Hotel", 3));
        assertTrue(AppRun.idleUntil(() -> direct.getValue() != null));
        SearchDirectModel found = direct.getValue().getData();
        assertFalse(found.hasError());
        assertEquals("h-1001", found.getResult().getHotelId());

        // The detail request reuses the session id and hotel id of the direct result.
        HotelDetailParam param = new HotelDetailParam(found.getResult().getSessionId(), found.getResult().getHotelId());
        // The same request is sent twice: the first answer is expected to be not final and the
        // second final, which is how the detail screen's polling reaches its rooms.
        LiveData<DataWrapper<HotelResponse>> first = viewModel.getHotelDetail(param);
        assertTrue(AppRun.idleUntil(() -> first.getValue() != null));
        assertFalse(first.getValue().getData().getResult().getFinalResult());

        LiveData<DataWrapper<HotelResponse>> second = viewModel.getHotelDetail(param);
        assertTrue(AppRun.idleUntil(() -> second.getValue() != null));
        HotelResponse.SearchResult result = second.getValue().getData().getResult();
        assertTrue(result.getFinalResult());
        assertEquals(2, result.getRooms().size());
        // 42,000,000 a night, three nights, one room; the second option costs 1.8 times as much and is non-refundable
        assertEquals(Long.valueOf(126_000_000L), result.getRooms().get(0).getPrice());
        assertTrue(result.getRooms().get(1).getNonRefundable());
        // A stay count of 3 matches the three nights passed to search.
        assertEquals(3, result.getRequest().getStayNo());
    }
}
