/*
 * Screen-level holder that fetches hotel search results and hotel details through two static
 * repository calls, and hands back the LiveData that each call produces.
 */
package co.belrario.play.internationalhotel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.internationalhotel.model.SearchDirectModel;
import co.belrario.play.internationalhotel.repository.HotelDetailRepository;
import co.belrario.play.internationalhotel.repository.SearchDirectRepository;

public class HotelDetailViewModel extends ViewModel {
    private LiveData<DataWrapper<SearchDirectModel>> searchResult;
    private LiveData<DataWrapper<HotelResponse>> detailResult;

    /**
     * Each call replaces searchResult with the LiveData from a new repository request. Observers
     * of an earlier result keep watching the old object, so callers should observe the returned
     * value.
     */
    public LiveData<DataWrapper<SearchDirectModel>> searchHotels(HotelSearchParam searchParam){
        searchResult = SearchDirectRepository
                .searchDirect2(searchParam);
        return searchResult;
    }

    /**
     * Same pattern as searchHotels: the field keeps only the LiveData from the most recent detail
     * request.
     */
    public LiveData<DataWrapper<HotelResponse>> getHotelDetail(HotelDetailParam params){
        detailResult = HotelDetailRepository.fetchHotelDetail(params);
        return detailResult;
    }


}
