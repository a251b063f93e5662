/*
 * Parses a hotel session response whose "result" object carries a sessionId string, reached via
 * getResult().getSessionId(); getResult is null if the JSON lacks "result".
 */
package co.belrario.play.helper.retrofit.hotel;

import com.google.gson.annotations.SerializedName;

public class SessionResponse extends BaseHotelResponse {
    /**
     * Represents the session response payload.
     */
    public static class SessionInfo {
        @SerializedName(("sessionId"))
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }

    @SerializedName("result")
    private SessionInfo result;

    public SessionInfo getResult() {
        return result;
    }
}
