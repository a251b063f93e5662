package co.belrario.play.tour.interfaces;

import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;

/** A tap on a suggested city, or on the search card (with its URL), of the tour landing list. */
public interface HandleTourSearchClick {
    void onCitySelected(CitySuggestionResult.SuggestedCity city);

    void onSearchSelected(String url);
}
