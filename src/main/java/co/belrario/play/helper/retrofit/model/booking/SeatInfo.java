/*
 * Read-only Gson model holding one seat number taken from the JSON key seatNumber.
 */
package co.belrario.play.helper.retrofit.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatInfo implements Serializable {

    /**
     * Boxed Integer, so an absent key leaves it null.
     */
    @Expose
    @SerializedName("seatNumber")
    private Integer seatNumber;

    public Integer getSeatNumber() {
        return seatNumber;
    }
}
