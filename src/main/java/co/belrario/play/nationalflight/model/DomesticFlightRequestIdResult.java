package co.belrario.play.nationalflight.model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Holds the requestId string and $id; both stay null until set and are stored without checks.
 */
public class DomesticFlightRequestIdResult {

    @a_2
    @c_2(a = "requestId")
    private String requestId;

    @a_2
    @c_2(a = "$id")
    private String $id;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


}
