/*
 * Declares two Retrofit endpoints: one fetches the country list, and one posts an empty payload to
 * the rank endpoint.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import co.belrario.play.global.model.Country;
import co.belrario.play.global.model.ResponseRank;
import co.belrario.play.helper.retrofit.model.global.EmptyPayload;

public interface BasicInfoApi {
    @GET("api/v1/basic-info/countries")
    Call<Country> getCountries();

    /**
     * The endpoint still receives a body, built from the EmptyPayload instance the caller passes.
     */
    @POST("api/rank")
    Call<ResponseRank> rank(@Body EmptyPayload emptyPayload);
}
