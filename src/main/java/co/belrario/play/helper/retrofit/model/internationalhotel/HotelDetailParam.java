/*
 * Pairs a session id with a hotel id for JSON. There are no setters or getters, so both values are
 * fixed at construction.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import com.google.gson.annotations.SerializedName;

public class HotelDetailParam {

    @SerializedName(value = "sessionId")
    private String sessionId;
    @SerializedName(value = "hotelId")
    private String hotelId;

    public HotelDetailParam(String sessionId, String hotelId) {
        this.sessionId = sessionId;
        this.hotelId = hotelId;
    }

}
