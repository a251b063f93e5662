/*
 * Holds a result message, a success flag and a list of RequestFilter entries behind plain getters
 * and setters.
 */
package co.belrario.play.nationalflight.model;

import java.util.ArrayList;

public class FilterList {

    private String Message;
    private boolean Successful;
    private ArrayList<RequestFilter> UserFilterRequests;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public ArrayList<RequestFilter> getUserFilterRequests() {
        return UserFilterRequests;
    }

    public void setUserFilterRequests(ArrayList<RequestFilter> userFilterRequests) {
        UserFilterRequests = userFilterRequests;
    }

    public boolean isSuccessful() {
        return Successful;
    }

    public void setSuccessful(boolean successful) {
        this.Successful = successful;
    }

}
