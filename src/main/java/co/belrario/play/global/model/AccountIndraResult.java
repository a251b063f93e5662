package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

/**
 * The result of an account request such as a forgotten password.
 */
public class AccountIndraResult {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
