/*
 * Runs a paged hotel availability search on top of the Paging library and reports errors and the
 * search summary through LiveData. search2 stores the query, clears the session and builds a
 * PagedList. Its first load opens a session, polls the first page until the server reports full
 * progress, and sizes the list with the server's result count. Later pages come asynchronously by
 * skip and limit under that session. applySort and applyFilters rebuild the list with new criteria
 * but keep the session. The session, counters, sort and filters are shared with the data sources,
 * and search2 must run first.
 */
package co.belrario.play.internationalhotel.repository;

import android.util.Log;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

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

public class HotelSearchPager {

    /**
     * Written with postValue because it is set from network callbacks and from the fetch executor.
     */
    private final MutableLiveData<String> errorMessage;
    private final MutableLiveData<HotelSearchResponse.HotelSearchInfo> searchResult;
    private HotelAvailableParam.Sort sort;
    private List<HotelAvailableParam.Filter> filters;
    /**
     * Null until search2 runs; while it is null the initial load returns without delivering any
     * page.
     */
    private HotelSearchParam searchParam = null;
    /**
     * Items received so far; loadRange stops requesting once this exceeds totalCount.
     */
    private int loadedCount = 0;
    /**
     * Result count reported by the server and used as the placeholder list size; 0 means not yet
     * known.
     */
    private int totalCount = 0;
    /**
     * Empty means no session, so the initial load starts one; search2 clears it to force a fresh
     * search.
     */
    private String sessionId = "";
    SearchDataSourceFactory dataSourceFactory;

    public HotelSearchPager() {
        errorMessage = new MutableLiveData<>();
        searchResult = new MutableLiveData<>();
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<HotelSearchResponse.HotelSearchInfo> getSearchResult() {
        return searchResult;
    }

    /**
     * Keeps the current session so the server re-sorts the same search, and resets the counters
     * before the new list loads.
     */
    public LiveData<PagedList<HotelSearchResponse.HotelItem>> applySort(HotelAvailableParam.Sort sort) {
        this.sort = sort;
        return buildPagedList(true);
    }

    public LiveData<PagedList<HotelSearchResponse.HotelItem>> applyFilters(List<HotelAvailableParam.Filter> filters) {
        this.filters = filters;
        return buildPagedList(true);
    }

    public LiveData<PagedList<HotelSearchResponse.HotelItem>> search2(HotelSearchParam param) {
        this.searchParam = param;
        sessionId = ""; // New search
        loadedCount = 0;
        return buildPagedList(false);
    }

    private LiveData<PagedList<HotelSearchResponse.HotelItem>> buildPagedList(boolean reset) {
        dataSourceFactory = new SearchDataSourceFactory();
        if (reset) {
            totalCount = 0;
            loadedCount = 0;
            dataSourceFactory.create();
        }

        // Placeholders are on, so the initial load's totalCount sizes the list. With a result
        // count of 230 the list has 230 positions, and only the first 50 are loaded; loadRange
        // fetches the rest as the user scrolls.
        int pageSize = 50;
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .build();

        // The initial load blocks on synchronous requests while polling, so it runs on this pool
        // rather than on the main thread.
        return new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig)
                .setFetchExecutor(Executors.newFixedThreadPool(5))
                .build();
    }

    /**
     * Fetches itemCount hotels starting at startIndex under the given session, asynchronously. A
     * response with no body returns without calling the callback or posting anything. On success,
     * totalCount is taken only if it is still unknown, the items are added to loadedCount and
     * passed to the callback when one is given, and the search summary is posted.
     */
    public void loadHotels(int startIndex, int itemCount, String sessionId, PositionalDataSource.LoadRangeCallback<HotelSearchResponse.HotelItem> callback) {
        final HotelAvailableParam param = buildAvailableParam(startIndex, itemCount, sessionId);

        InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
        Call<HotelSearchResponse> call = service.availableHotel(param);

        call.enqueue(new BaseApiCallback<HotelSearchResponse>() {
            @Override
            public void onSuccess(Call<HotelSearchResponse> call, Response<HotelSearchResponse> response, String message) {
                HotelSearchResponse searchResponse = response.body();

                if (searchResponse == null) {
                    return;
                }

                if (searchResponse.isError()) {
                    // The server message is shown when it is non-empty; otherwise the generic
                    // failed_message string is shown.
                    if (message != null && !message.isEmpty()) {
                        errorMessage.postValue(message);
                    } else {
                        errorMessage.postValue(GlobalApplication.getAppContext().getString(R.string.failed_message));
                    }
                } else {

                    if (HotelSearchPager.this.totalCount == 0) {
                        HotelSearchPager.this.totalCount = searchResponse.getResult().getSearchInfo().getResultNo();
                    }

                    List<HotelSearchResponse.HotelItem> hotelItems = searchResponse.getResult().getHotels();
                    // A missing hotel list counts as empty, so the callback always gets a list.
                    if (hotelItems == null) hotelItems = new ArrayList<>();

                    HotelSearchPager.this.loadedCount += hotelItems.size();

                    if (callback != null) {
                        callback.onResult(hotelItems);
                    }

                    searchResult.postValue(searchResponse.getResult().getSearchInfo());
                }
            }

            @Override
            public void onError(Call<HotelSearchResponse> call, Throwable throwable, String message) {
                if (message != null && !message.isEmpty()) {
                    errorMessage.postValue(message);
                } else {
                    errorMessage.postValue(GlobalApplication.getAppContext().getString(R.string.failed_message));
                }
            }
        });
    }

    /**
     * Sort and filters are set only when present; otherwise the request keeps its defaults.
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
    private class SearchDataSourceFactory extends DataSource.Factory<Integer, HotelSearchResponse.HotelItem> {

        final MutableLiveData<AvailableHotelDataSource> dataSources = new MutableLiveData<>();

        @Override
        public DataSource<Integer, HotelSearchResponse.HotelItem> create() {
            final AvailableHotelDataSource dataSource = new AvailableHotelDataSource();
            dataSources.postValue(dataSource);
            return dataSource;
        }
    }

    private class AvailableHotelDataSource extends PositionalDataSource<HotelSearchResponse.HotelItem> {

        /**
         * Runs on the fetch executor and uses blocking execute calls. It returns without calling
         * the callback when no query is set, no session id can be obtained, or the server sends no
         * body. It also returns without the callback when an IOException occurs, which is only
         * logged.
         */
        @Override
        public void loadInitial(PositionalDataSource.LoadInitialParams params, final PositionalDataSource.LoadInitialCallback<HotelSearchResponse.HotelItem> callback) {
            if (searchParam == null) {
                return;
            }

            try {

                if (sessionId == null || sessionId.isEmpty()) {
                    // Start a search session to obtain a session id
                    InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
                    // The session id is stored in the pager's field, so later pages and sorted or
                    // filtered rebuilds reuse it without a new search.
                    Response<SessionResponse> searchResponse = service.search(searchParam).execute();

                    if (searchResponse != null && searchResponse.body() != null &&
                            searchResponse.body().getResult() != null && searchResponse.body().getResult().getSessionId() != null) {
                        sessionId = searchResponse.body().getResult().getSessionId();
                    }
                }

                if (sessionId == null || sessionId.isEmpty()) {
                    return;
                }

                HotelSearchResponse searchResponse;
                double percent;

                // Poll until the search progress reaches 100% or the server reports an error
                do {
                    // Each pass requests the first page again, and the loop stops on an error or
                    // once progress reaches 100. Example: progress 40, then 85, then 100 takes
                    // three requests, and only the hotels of the last response are used.
                    Response<HotelSearchResponse> response = fetchPage(params);
                    searchResponse = response.body();

                    if (searchResponse == null) {
                        return;
                    }

                    if (searchResponse.isError()) {
                        break;
                    }

                    percent = searchResponse.getResult().getProgress();

                } while (percent < 100.0);

                if (searchResponse.isError()) {
                    // A status containing right-to-left characters is shown as it is; any other
                    // status is replaced by the generic failed_message string.
                    if (AppUtils.containsRtlCharacters(searchResponse.getStatus())) {
                        errorMessage.postValue(searchResponse.getStatus());
                    } else {
                        errorMessage.postValue(GlobalApplication.getAppContext().getString(R.string.failed_message));
                    }

                } else {
                    // Position 0 with the full totalCount lets placeholders cover results not yet
                    // loaded; the Paging library requires totalCount to be at least the number of
                    // items delivered.
                    totalCount = searchResponse.getResult().getSearchInfo().getResultNo();
                    List<HotelSearchResponse.HotelItem> hotelItems = searchResponse.getResult().getHotels();
                    loadedCount += hotelItems == null ? 0 : hotelItems.size();
                    callback.onResult(hotelItems == null ? new ArrayList<>() : hotelItems, 0, totalCount);

                    searchResult.postValue(searchResponse.getResult().getSearchInfo());
                }

            } catch (IOException e) {
                Log.d("int-hotel", e.getMessage(), e);
            }
        }

        private Response<HotelSearchResponse> fetchPage(PositionalDataSource.LoadInitialParams params) throws IOException {
            // The first page always starts at index 0 with the requested load size
            final HotelAvailableParam fetchPageParam = buildAvailableParam(0, params.requestedLoadSize, sessionId);
            InternationalHotelApi service = ApiClient.getInstance().create(InternationalHotelApi.class);
            Call<HotelSearchResponse> call = service.availableHotel(fetchPageParam);
            return call.execute();
        }

        @Override
        public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<HotelSearchResponse.HotelItem> callback) {
            // Requests stop only when loadedCount is strictly greater than totalCount; equal
            // counts still send a request.
            if (loadedCount > totalCount) {
                return;
            }

            requestPage(params.startPosition, params.loadSize, callback);
        }

        /**
         * Reads the current sessionId at request time and delegates to the pager's loadHotels.
         */
        private void requestPage(int startIndex, int pageSize, PositionalDataSource.LoadRangeCallback<HotelSearchResponse.HotelItem> callback) {
            loadHotels(startIndex, pageSize, sessionId, callback);
        }
    }


    // endregion

    public String getSessionId() {
        return sessionId;
    }
}
