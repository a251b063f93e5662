/*
 * Fetches suggested tour city groups for a country; IncludeCities is sent as true or false in the
 * query.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.model.city.CitySuggestionResponse;

public interface TourApi {

    @GET("api/v1/tour/package-api/package/suggested-city-group")
    Call<CitySuggestionResponse> getTourCityList(@Query("CountryCode") String countryCode,
                                                     @Query("IncludeCities") boolean includeCities);

}
