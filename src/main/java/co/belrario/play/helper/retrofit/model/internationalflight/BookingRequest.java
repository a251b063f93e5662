/*
 * Request body for an international flight booking: callers set the provider item ids and the
 * passenger list, and Gson writes them under the keys providerItemIds and passengers.
 */
package co.belrario.play.helper.retrofit.model.internationalflight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingRequest {
    @SerializedName("providerItemIds")
    private List<String> providerItemIds;
    @SerializedName("passengers")
    private List<Passenger> passengers;

    public void setProviderItemIds(List<String> providerItemIds) {
        this.providerItemIds = providerItemIds;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}
