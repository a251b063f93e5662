/*
 * Registers this device with the account API. signDevice builds a DeviceInfo from the hardware and
 * OS details, the device id, the Firebase push token and, when it can be read, the stored
 * profile's uun. It sends this asynchronously and records success in AppPreferences. Failures are
 * only logged, so the signed flag keeps its old value and a later call can try again.
 */
package co.belrario.play.global.utils;

import android.os.Build;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.AccountApi;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.DeviceInfo;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.CommonUtils;

public class DeviceSigner {

    public void signDevice() {

        // The request is enqueued, so signDevice returns at once and the flag is set only when the
        // reply arrives.
        ApiClient.getInstance().create(AccountApi.class).signDevice(153L, buildDeviceInfo()).enqueue(new BaseApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response, String errorMessage) {
                // Only a 2xx reply marks the device signed. Any other status leaves the flag
                // unchanged.
                if (response.isSuccessful()) {
                    AppPreferences.setSigned(true);
                }
            }

            @Override
            public void onError(Call<BaseResponse> call, Throwable t, String errorMessage) {
                Log.d("failure", String.valueOf(t.getMessage()));
            }
        });

    }

    private DeviceInfo buildDeviceInfo() {

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(CommonUtils.getDeviceId());
        // Both values join two parts with "_". For example, release "10" with SDK 29 gives
        // "10_29".
        deviceInfo.setDeviceModel(Build.MANUFACTURER + "_" + Build.MODEL);
        deviceInfo.setDeviceOsVersion(Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        deviceInfo.setPushNotificationToken(AppPreferences.getFireBaseTokenNotification());
        // If reading the stored profile or its uun throws for any reason, the uun stays unset and
        // the request is still sent.
        try {
            deviceInfo.setUun(AppDatabase.getInstance().userProfileDao().getUserProfile().getUun());
        } catch (Exception e) {
        }

        return deviceInfo;
    }

}
