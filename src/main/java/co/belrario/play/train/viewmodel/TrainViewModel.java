package co.belrario.play.train.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.train.model.FilterParamsDomesticTrainModel;

import java.util.List;

/**
 * Shared by the train results and the train filter: the leg's results, the filter params, the
 * filtered list, and the two signals the filter sends back (filter applied, filter cleared). The
 * two screens name the streams differently; each name below reads the same stream.
 */
public class TrainViewModel extends ViewModel {
    private final MutableLiveData<List<TrainOffer>> trainResults = new MutableLiveData<>();
    private final MutableLiveData<FilterParamsDomesticTrainModel> filterParams = new MutableLiveData<>();
    private final MutableLiveData<List<TrainOffer>> filteredTrainOffers = new MutableLiveData<>();
    private final MutableLiveData<Boolean> applyFilters = new MutableLiveData<>();
    private final MutableLiveData<Boolean> clearFilters = new MutableLiveData<>();
    private boolean returnTrip;

    public MutableLiveData<List<TrainOffer>> getTrainResults() {
        return trainResults;
    }

    public MutableLiveData<List<TrainOffer>> getAvailableTrains() {
        return trainResults;
    }

    public MutableLiveData<FilterParamsDomesticTrainModel> getFilterParams() {
        return filterParams;
    }

    public MutableLiveData<List<TrainOffer>> getFilteredTrainOffers() {
        return filteredTrainOffers;
    }

    public MutableLiveData<List<TrainOffer>> getFilteredTrains() {
        return filteredTrainOffers;
    }

    public MutableLiveData<Boolean> getApplyFilters() {
        return applyFilters;
    }

    public MutableLiveData<Boolean> getFilterApplied() {
        return applyFilters;
    }

    public MutableLiveData<Boolean> getClearFilters() {
        return clearFilters;
    }

    public MutableLiveData<Boolean> getResetFilter() {
        return clearFilters;
    }

    public void setReturnTrip(boolean returnTrip) {
        // a list made for the other leg is not handed this leg's filter result
        if (returnTrip != this.returnTrip) applyFilters.setValue(false);
        this.returnTrip = returnTrip;
    }
}
