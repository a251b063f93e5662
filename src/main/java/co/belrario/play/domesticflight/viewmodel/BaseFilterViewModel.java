/*
 * A ViewModel holding two LiveData filter states picked by a return flag: readers observe what
 * getFilterState returns, and writers go through setFilterState.
 */
package co.belrario.play.domesticflight.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.domesticflight.model.FilterState;

/** Keeps one filter state per leg (departure, return) for the results and filter screens. */
public class BaseFilterViewModel extends ViewModel {
    private final MutableLiveData<FilterState> departureState = new MutableLiveData<>();
    private final MutableLiveData<FilterState> returnState = new MutableLiveData<>();

    public MutableLiveData<FilterState> getFilterState(boolean isReturn) {
        return isReturn ? returnState : departureState;
    }

    /**
     * setValue must run on the main thread, and only observers of the chosen leg are notified.
     */
    public void setFilterState(boolean isReturn, FilterState filterState) {
        getFilterState(isReturn).setValue(filterState);
    }
}
