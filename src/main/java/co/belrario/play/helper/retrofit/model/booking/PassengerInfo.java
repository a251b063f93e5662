/*
 * Write-only request body for one passenger in a booking. Callers fill it through setters, and
 * Gson writes the exposed fields as JSON under the listed keys.
 */
package co.belrario.play.helper.retrofit.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerInfo {

    /**
     * Both list fields start as null, and Gson leaves null fields out unless serializeNulls is
     * enabled, so an unset list sends no key at all.
     */
    @Expose
    @SerializedName("providerItemIds")
    private List<String> providerItemIds = null;

    @Expose
    @SerializedName("firstName")
    private String    firstName;

    @Expose
    @SerializedName("lastName")
    private String    lastName;

    @Expose
    @SerializedName("title")
    private String    title;

    @Expose
    @SerializedName("seats")
    private List<Integer> seats = null;

    public void setProviderItemIds(List<String> providerItemIds) {
        this.providerItemIds = providerItemIds;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeats(List<Integer> seats) {
        this.seats = seats;
    }
}
