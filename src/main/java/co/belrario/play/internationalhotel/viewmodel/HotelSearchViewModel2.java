/*
 * Thin ViewModel over a single HotelSearchPager that it creates itself, so search, sort, filter,
 * error message, session id and availability info all come from the same pager state. Each method
 * only forwards to the pager and returns its result, so sort and filter calls reach the same pager
 * instance that handled searchHotels.
 */
package co.belrario.play.internationalhotel.viewmodel;

import androidx.paging.PagedList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.repository.HotelSearchPager;

import java.util.List;

public class HotelSearchViewModel2 extends ViewModel {

    private HotelSearchPager repository;

    /**
     * A fresh pager for each ViewModel instance. Because a ViewModel outlives configuration
     * changes, the pager and its state outlive them too.
     */
    public HotelSearchViewModel2() {
        repository = new HotelSearchPager();
    }

    public LiveData<PagedList<HotelSearchResponse.HotelItem>> searchHotels(HotelSearchParam searchParam) {
        return repository.search2(searchParam);
    }

    public LiveData<PagedList<HotelSearchResponse.HotelItem>> sortHotels(HotelAvailableParam.Sort sort) {
        return repository.applySort(sort);
    }

    public LiveData<PagedList<HotelSearchResponse.HotelItem>> filterHotels(List<HotelAvailableParam.Filter> filter) {
        return repository.applyFilters(filter);
    }


    public LiveData<String> getMessage() {
        return repository.getErrorMessage();
    }

    /**
     * Returns the pager's session id under the name cached key.
     */
    public String getCachedKey() {
        return repository.getSessionId();
    }

    public LiveData<HotelSearchResponse.HotelSearchInfo> getAvailability() {
        return repository.getSearchResult();
    }
}
