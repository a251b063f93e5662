/*
 * Gson fills the two ids from a direct-search answer, and the setters let code build or change the
 * pair by hand too. Either id stays null when its key is absent.
 */
package co.belrario.play.internationalhotel.model;

import com.google.gson.annotations.SerializedName;

/**
 * The session a direct hotel search opened, and the hotel (POST api/v1/hotel/search/direct).
 */
public class SearchDirectResult {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("hotelId")
    private String hotelId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

}
