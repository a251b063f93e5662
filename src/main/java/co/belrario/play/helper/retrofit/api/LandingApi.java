/*
 * Fetches landing data from a URL the caller passes whole; @Url overrides the base-relative path.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import co.belrario.play.helper.data.landing.model.LandingResponse;

public interface LandingApi {
    @GET
    Call<LandingResponse> getLanding(@Url String url);
}
