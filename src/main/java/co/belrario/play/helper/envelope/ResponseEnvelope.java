/*
 * Gson target for a response with an Account2 result and a success flag; a key absent from the
 * JSON leaves its field null.
 */
package co.belrario.play.helper.envelope;

import co.belrario.play.room.model.Account2;

import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {
    @SerializedName("result")
    private Account2 result;
    @SerializedName("success")
    private Boolean success;

    /**
     * Gets result.
     *
     * @return the result
     */
    public Account2 getResult() {
        return result;
    }

    /**
     * Gets success.
     *
     * @return the success
     */
    public Boolean getSuccess() {
        // Returns the boxed Boolean, so unboxing it directly when "success" was absent throws a
        // NullPointerException.
        return success;
    }

}
