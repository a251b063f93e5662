package co.belrario.play.global.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The error object of an API answer.
 */
public class IndraError implements Serializable {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
