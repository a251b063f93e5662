/*
 * Write-only Gson model sending two strings under the capitalized keys PrivateKey and DeviceToken.
 * Fields are filled only by setters and stay null, and so are omitted, until set.
 */
package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushCredentials {

    @Expose
    @SerializedName("PrivateKey")
    private String privateKey;

    @Expose
    @SerializedName("DeviceToken")
    private String deviceToken;

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
