/*
 * Sends the voice-search requests through Retrofit and turns each answer into a DataWrapper. Each
 * call sets that DataWrapper on a new LiveData, so two calls never share a holder. One instance,
 * made on the first getInstance, also holds a token string that callers set and read. Text values
 * go out as text/plain request bodies, and the recording comes from AudioRecorder.
 */
package co.belrario.play.global.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.VoiceApi;
import co.belrario.play.helper.retrofit.model.global.SearchResultResponse;
import co.belrario.play.helper.retrofit.model.global.VoiceTokenResponse;
import co.belrario.play.utils.AudioRecorder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The voice search calls (VoiceApi) and the speech service token, kept once for the app.
 */
public class VoiceRecognitionRepository {

    private static VoiceRecognitionRepository instance;
    private String token;

    /**
     * This is synchronized so that two threads calling it first at the same moment cannot create
     * two instances.
     */
    public static synchronized VoiceRecognitionRepository getInstance() {
        if (instance == null) instance = new VoiceRecognitionRepository();
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LiveData<DataWrapper<VoiceTokenResponse>> requestToken(String username, String password) {
        MutableLiveData<DataWrapper<VoiceTokenResponse>> data = new MutableLiveData<>();
        // Both credentials go out as text/plain bodies; the answer lands only on data and never on
        // the token field.
        ApiClient.getInstance().create(VoiceApi.class).getToken(text(username), text(password)).enqueue(callback(data));
        return data;
    }

    /** Sends the last recording (AudioRecorder) for transcription as a search of the business type. */
    public LiveData<DataWrapper<SearchResultResponse>> transcribe(BusinessType businessType) {
        MutableLiveData<DataWrapper<SearchResultResponse>> data = new MutableLiveData<>();
        ApiClient.getInstance().create(VoiceApi.class)
                .uploadVoice(AudioRecorder.buildAudioPart(), text(String.valueOf(businessType.getValue()))).enqueue(callback(data));
        return data;
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Both calls share this. A body with its message, or the failure cast to an exception with its
     * message, is set on data. setValue has to run on the main thread, which is where Retrofit on
     * Android delivers enqueued callbacks by default.
     */
    private static <T> BaseApiCallback<T> callback(MutableLiveData<DataWrapper<T>> data) {
        return new BaseApiCallback<T>() {
            @Override
            public void onSuccess(Call<T> call, Response<T> response, String message) {
                data.setValue(new DataWrapper<>(response.body(), message));
            }

            @Override
            public void onError(Call<T> call, Throwable throwable, String message) {
                data.setValue(new DataWrapper<>((Exception) throwable, message));
            }
        };
    }
}
