package co.belrario.play.internationalhotel.repository;

import android.util.Log;

import androidx.i.k;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import c.b_2;
import c.r;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalHotelApi;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.helper.retrofit.hotel.SessionResponse;
import co.belrario.play.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Paging source for international hotel results. It keeps the current search, sort, filters and
 * session id, and publishes errors and search info through their own LiveData streams.
 */
public class HotelSearchPager {

    private final u<String> errorMessage;
    private final u<HotelSearchResponse.HotelSearchInfo> searchResult;
    private HotelAvailableParam.Sort sort;
    private List<HotelAvailableParam.Filter> filters;
    /**
     * Stays null until search2 runs. While it is null, the initial load returns without results.
     */
    private HotelSearchParam searchParam = null;
    private int loadedCount = 0;
    private int totalCount = 0;
    /**
     * Empty means there is no session yet, so the initial load starts a search to get one.
     */
    private String sessionId = "";
    SearchDataSourceFactory dataSourceFactory;

    public HotelSearchPager() {
        errorMessage = new u<>();
        searchResult = new u<>();
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<HotelSearchResponse.HotelSearchInfo> getSearchResult() {
        return searchResult;
    }

    /**
     * Keeps the current search and session and builds a new paged list with this sort. Filters
     * that are already set still apply.
     */
    public LiveData<androidx.i.g<HotelSearchResponse.HotelItem>> applySort(HotelAvailableParam.Sort sort) {
        this.sort = sort;
        return buildPagedList(true);
    }

    public LiveData<androidx.i.g<HotelSearchResponse.HotelItem>> applyFilters(List<HotelAvailableParam.Filter> filters) {
        this.filters = filters;
        return buildPagedList(true);
    }

    /**
     * Clearing the session forces the next initial load to start a new search session rather than
     * page through the old one.
     */
    public LiveData<androidx.i.g<HotelSearchResponse.HotelItem>> search2(HotelSearchParam param) {
        this.searchParam = param;
        sessionId = ""; // New search
        return buildPagedList(false);
    }

    /**
     * Every call makes a new factory, so lists built earlier keep their own data sources. With
     * reset, the counters go back to zero before loading starts again.
     */
    private LiveData<androidx.i.g<HotelSearchResponse.HotelItem>> buildPagedList(boolean reset) {
        dataSourceFactory = new SearchDataSourceFactory();
        if (reset) {
            totalCount = 0;
            loadedCount = 0;
            dataSourceFactory.a();
        }

        // The same value is passed to both size settings below.
        int pageSize = 50;
        androidx.i.g.d pagedListConfig = new androidx.i.g.d.a_2()
                .a(true)
                .b(pageSize)
                .a(pageSize)
                .a();

        return new androidx.i.e<>(dataSourceFactory, pagedListConfig)
                .a(Executors.newFixedThreadPool(5))
                .a();
    }

    /**
     * Loads a page after the first one. A null body is dropped without calling back. Errors
     * without a message fall back to the generic failure string.
     */
    public void loadHotels(int startIndex, int itemCount, String sessionId, k.e<HotelSearchResponse.HotelItem> callback) {
        final HotelAvailableParam param = buildAvailableParam(startIndex, itemCount, sessionId);

        InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
        b_2<HotelSearchResponse> call = service.availableHotel(param);

        call.a(new BaseApiCallback<HotelSearchResponse>() {
            @Override
            public void onSuccess(b_2<HotelSearchResponse> call, r<HotelSearchResponse> response, String message) {
                HotelSearchResponse searchResponse = response.f();

                if (searchResponse == null) {
                    return;
                }

                if (searchResponse.isError()) {
                    if (message != null && !message.isEmpty()) {
                        errorMessage.a(message);
                    } else {
                        errorMessage.a(GlobalApplication.getAppContext().getString(R.string.failed_message));
                    }
                } else {

                    // Only the first response after a reset sets the total, so later pages cannot
                    // change it.
                    if (HotelSearchPager.this.totalCount == 0) {
                        HotelSearchPager.this.totalCount = searchResponse.getResult().getSearchInfo().getResultNo();
                    }

                    HotelSearchPager.this.loadedCount += searchResponse.getResult().getHotels().size();

                    List<HotelSearchResponse.HotelItem> hotelItems = searchResponse.getResult().getHotels();
                    // The callback always gets a list, which is empty when the response has none.
                    if (hotelItems == null) hotelItems = new ArrayList<>();

                    if (callback != null) {
                        callback.a(hotelItems);
                    }

                    searchResult.a(searchResponse.getResult().getSearchInfo());
                }
            }

            @Override
            public void onError(b_2<HotelSearchResponse> call, Throwable throwable, String message) {
                if (message != null && !message.isEmpty()) {
                    errorMessage.a(message);
                } else {
                    errorMessage.a(GlobalApplication.getAppContext().getString(R.string.failed_message));
                }
            }
        });
    }

    /**
     * Skip is the start index and limit is the page size. For example, startIndex 50 and pageSize
     * 50 ask for items 50 to 99. Sort and filters are sent only when set.
     */
    private HotelAvailableParam buildAvailableParam(int startIndex, int pageSize, String sessionId) {
        final HotelAvailableParam param = new HotelAvailableParam();
        param.setSessionId(sessionId);
        param.setLimit(pageSize);
        param.setSkip(startIndex);
        if (sort != null) {
            param.setSort(sort);
        }
        if (filters != null) {
            param.setFilter(filters);
        }

        return param;
    }

    // region Data source
    private class SearchDataSourceFactory extends androidx.i.d.a_2<Long, HotelSearchResponse.HotelItem> {

        /**
         * Holds the most recently created data source.
         */
        final u<AvailableHotelDataSource> dataSources = new u<>();

        @Override
        public androidx.i.d a() {
            final AvailableHotelDataSource dataSource = new AvailableHotelDataSource();
            dataSources.a(dataSource);
            return dataSource;
        }
    }

    private class AvailableHotelDataSource extends k<HotelSearchResponse.HotelItem> {

        /**
         * Initial load. It blocks on the session request and on every poll, with no delay between
         * polls.
         */
        @Override
        public void a(k.d params, final k.b_2<HotelSearchResponse.HotelItem> callback) {
            if (searchParam == null) {
                return;
            }

            try {

                // An existing session is reused; a new search starts only when none exists.
                if (sessionId == null || sessionId.isEmpty()) {
                    // Start a search session to obtain a session id
                    InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
                    r<SessionResponse> searchResponse = service.search(searchParam).a();

                    if (searchResponse != null && searchResponse.f() != null &&
                            searchResponse.f().getResult() != null && searchResponse.f().getResult().getSessionId() != null) {
                        sessionId = searchResponse.f().getResult().getSessionId();
                    }
                }

                // No page can be requested without a session id, so the load ends here without
                // results.
                if (sessionId == null || sessionId.isEmpty()) {
                    return;
                }

                HotelSearchResponse searchResponse;
                double percent;

                // Poll until the search progress reaches 100%
                do {
                    // Each poll asks for the same first page again. A null body ends the load
                    // without results.
                    r<HotelSearchResponse> response = fetchPage(params);
                    searchResponse = response.f();

                    if (searchResponse == null) {
                        return;
                    }

                    percent = searchResponse.getResult().getProgress();

                } while (percent < 100.0);

                if (searchResponse.isError()) {
                    // The server status is shown only when it contains right-to-left text;
                    // otherwise the generic failure string is shown.
                    if (AppUtils.containsRtlCharacters(searchResponse.getStatus())) {
                        errorMessage.a(searchResponse.getStatus());
                    } else {
                        errorMessage.a(GlobalApplication.getAppContext().getString(R.string.failed_message));
                    }

                } else {
                    // Unlike later pages, the initial load always overwrites the total.
                    totalCount = searchResponse.getResult().getSearchInfo().getResultNo();
                    loadedCount += searchResponse.getResult().getHotels().size();

                    List<HotelSearchResponse.HotelItem> hotelItems = searchResponse.getResult().getHotels();
                    // Position 0 plus the server total tells the list how many items exist beyond
                    // this first page.
                    callback.a(hotelItems == null ? new ArrayList<>() : hotelItems, 0, totalCount);

                    searchResult.a(searchResponse.getResult().getSearchInfo());
                }

            } catch (IOException e) {
                // I/O failures are only logged. No error message is posted and the callback is not
                // called.
                Log.d("int-hotel", e.getMessage(), e);
            }
        }

        private r<HotelSearchResponse> fetchPage(k.d params) throws IOException {
            // The first page always starts at index 0 with the requested load size
            final HotelAvailableParam fetchPageParam = buildAvailableParam(0, params.b, sessionId);
            InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
            b_2<HotelSearchResponse> call = service.availableHotel(fetchPageParam);
            return call.a();
        }

        @Override
        public void a(k.g params, k.e<HotelSearchResponse.HotelItem> callback) {
            // No more pages are requested once more items have been counted than the total.
            if (loadedCount > totalCount) {
                return;
            }

            requestPage(params.a, params.b, callback);
        }

        private void requestPage(int startIndex, int pageSize, k.e<HotelSearchResponse.HotelItem> callback) {
            loadHotels(startIndex, pageSize, sessionId, callback);
        }
    }


    // endregion

    public String getSessionId() {
        return sessionId;
    }
}
