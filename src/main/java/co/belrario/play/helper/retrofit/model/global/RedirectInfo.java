/*
 * Write-only model holding one redirectUrl string, which Gson writes under the same key.
 */
package co.belrario.play.helper.retrofit.model.global;

import com.google.gson.annotations.SerializedName;

public class RedirectInfo {

    @SerializedName("redirectUrl")
    private String redirectUrl;

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
