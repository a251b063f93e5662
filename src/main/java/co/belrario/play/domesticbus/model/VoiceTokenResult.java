package co.belrario.play.domesticbus.model;

import com.google.gson.annotations.SerializedName;

/** The speech service's login answer: the token later recordings are sent with. */
public class VoiceTokenResult {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
