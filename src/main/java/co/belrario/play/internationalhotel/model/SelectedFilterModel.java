/*
 * Groups a chosen set of hotel filters: a list of HotelAvailableParam.Filter objects plus three
 * lists of integer indexes for accommodation, score and facilities. It is a plain holder with no
 * JSON or parcel support. The constructor and setters store the lists they are given without
 * copying, so any later change a caller makes to one of those lists shows up here too.
 */
package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;

import java.util.List;

public class SelectedFilterModel {
    private List<HotelAvailableParam.Filter> filterList;
    private List<Integer> accommodationIndex;
    private List<Integer> scoreIndex;
    private List<Integer> facilitiesIndex;

    public SelectedFilterModel(List<HotelAvailableParam.Filter> filterList, List<Integer> accommodationIndex,
                               List<Integer> scoreIndex, List<Integer> facilitiesIndex) {
        this.filterList = filterList;
        this.accommodationIndex = accommodationIndex;
        this.scoreIndex = scoreIndex;
        this.facilitiesIndex = facilitiesIndex;
    }

    public List<HotelAvailableParam.Filter> getFilterList() {
        return filterList;
    }

    /**
     * Replaces the whole filterList, even though the name reads as a single filter.
     */
    public void setFilter(List<HotelAvailableParam.Filter> filterList)
    {this.filterList = filterList;}
    public List<Integer> getAccommodationIndex() {
        return accommodationIndex;
    }

    public void setAccommodationIndex(List<Integer> accommodationIndex) {
        this.accommodationIndex = accommodationIndex;
    }

    public List<Integer> getScoreIndex() {
        return scoreIndex;
    }

    public void setScoreIndex(List<Integer> scoreIndex) {
        this.scoreIndex = scoreIndex;
    }

    public List<Integer> getFacilitiesIndex() {
        return facilitiesIndex;
    }

    public void setFacilitiesIndex(List<Integer> facilitiesIndex) {
        this.facilitiesIndex = facilitiesIndex;
    }
}
