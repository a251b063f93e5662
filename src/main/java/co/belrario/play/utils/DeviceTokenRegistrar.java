/*
 * Sends a push device token, with brId stored as the private key, to the server through an
 * asynchronous Retrofit call that reports nothing back.
 */
package co.belrario.play.utils;

import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.GlobalApi;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.global.PushCredentials;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceTokenRegistrar
{
    /**
     * enqueue returns at once, and both callbacks are empty, so the caller cannot learn whether
     * registration succeeded or failed.
     */
    public static void registerDeviceToken(String token, String brId)
    {
        PushCredentials deviceToken = new PushCredentials();
        deviceToken.setDeviceToken(token);
        deviceToken.setPrivateKey(brId);

        ApiClient.getInstance().create(GlobalApi.class).deviceToken(deviceToken).enqueue(new BaseApiCallback<PaymentResponse>() {
            @Override
            public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable t, String message) {
            }
        });
    }
}
