/*
 * Uploads recorded speech for text recognition and obtains a login token, both as multipart form
 * posts.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import co.belrario.play.helper.retrofit.model.global.SearchResultResponse;
import co.belrario.play.helper.retrofit.model.global.VoiceTokenResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface VoiceApi {

    @Multipart
    @POST("api/v1/speech-to-text/stt")
    Call<SearchResultResponse> uploadVoice(@Part MultipartBody.Part file,
                                           @Part("businessType") RequestBody businessType);

    @Multipart
    @POST("api/v1/speech-to-text/login")
    Call<VoiceTokenResponse> getToken(@Part("username") RequestBody username,
                                      @Part("password") RequestBody password);
}
