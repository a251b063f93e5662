/*
 * Gson model pairing a booking status, read from result, with a boxed success flag that stays null
 * when its key is absent.
 */
package co.belrario.play.helper.retrofit.common;

import co.belrario.play.domesticflight.enums.BookingStatus;

import com.google.gson.annotations.SerializedName;

public class ResultWrapper {

    @SerializedName("result")
    private BookingStatus result;

    @SerializedName("success")
    private Boolean success;

    public BookingStatus getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }
}
