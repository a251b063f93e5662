/*
 * Carries one redirect URL under the JSON key redirectUrl; it has only a setter, so code fills it
 * rather than reads it.
 */
package co.belrario.play.helper.retrofit.model.redirect;

import com.google.gson.annotations.SerializedName;

public class RedirectResponse {
    @SerializedName("redirectUrl")
    private String redirectUrl;

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
