/*
 * Request body carrying a session id, a hotel id and an option id as strings, filled through
 * setters and sent by Gson under those key names.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any id left unset stays null, and default Gson then leaves its key out of the output.
 */
public class HotelOrderInfoBodyRequest {

    @SerializedName(value = "sessionId")
    @Expose
    private String sessionId;
    @SerializedName(value = "hotelId")
    @Expose
    private String hotelId;
    @SerializedName(value = "optionId")
    @Expose
    private String optionId;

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

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

}
