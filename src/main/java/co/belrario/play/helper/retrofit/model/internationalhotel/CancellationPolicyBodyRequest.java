/*
 * Request body of three string ids (a session, a hotel and an option), filled through setters and
 * written to JSON by Gson under the same key names.
 */
package co.belrario.play.helper.retrofit.model.internationalhotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has the same fields and keys as HotelOrderInfoBodyRequest, but nothing ties the two classes
 * together, so a change must be made in both.
 */
public class CancellationPolicyBodyRequest {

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
