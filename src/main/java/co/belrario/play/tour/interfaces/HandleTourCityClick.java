package co.belrario.play.tour.interfaces;

import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;

/** A tap on a city group of the tour landing grid. */
public interface HandleTourCityClick {
    void onHandleTourCityClick(CitySuggestionResult.CityGroup cityGroup);
}
