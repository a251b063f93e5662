/*
 * Gives screens the tour city list. Each getCityList call starts a new request through the shared
 * repository and returns a fresh LiveData, and the ViewModel caches nothing.
 */
package co.belrario.play.tour.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResponse;
import co.belrario.play.tour.repository.TourRepository;

public class TourViewModel extends ViewModel {

    public LiveData<DataWrapper<CitySuggestionResponse>> getCityList() {
        return TourRepository.getInstance().fetchCityList();
    }
}
