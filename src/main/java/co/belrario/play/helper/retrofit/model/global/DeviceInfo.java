/*
 * Write-only Gson model describing the client device. Setters fill it, and Gson writes each field
 * under its SerializedName key.
 */
package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("uun")
    private long uun;

    @SerializedName("deviceOsVersion")
    private String deviceOsVersion;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("devicePushNotificationToken")
    private String pushNotificationToken;

    @SerializedName("deviceId")
    private String deviceId;

    public void setUun(long uun) { this.uun = uun; }

    public void setDeviceOsVersion(String deviceOsVersion) { this.deviceOsVersion = deviceOsVersion; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public void setPushNotificationToken(String pushNotificationToken) { this.pushNotificationToken = pushNotificationToken; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
