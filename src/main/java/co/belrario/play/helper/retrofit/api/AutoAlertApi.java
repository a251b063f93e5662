/*
 * Declares the Retrofit endpoints that create, list and delete saved auto-alert filters on one
 * resource path. All three calls return untyped Object results, so the caller must read the
 * converter's generic output itself.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.model.global.EmptyModel;

public interface AutoAlertApi {

    @POST("api/UserRequestFilter")
    Call<Object> setAutoAlert(@Body EmptyModel emptyModel);

    @GET("api/UserRequestFilter")
    Call<Object> getAutoAlertList(@Query("privateKey") String key);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/UserRequestFilter", hasBody = true)
    Call<Object> deleteAutoAlert(@Field("Id") String id, @Field("PrivateKey") String key);
}
