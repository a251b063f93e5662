/*
 * Booking request body holding provider item ids, exclusive-compartment flags and passengers. Each
 * is a list that its setter stores by reference, so later changes to the caller's list show up
 * when Gson serializes it.
 */
package co.belrario.play.helper.retrofit.model.train;

import co.belrario.play.helper.train.model.passenger.request.Passenger;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainBookingRequest {

    @SerializedName(value = "providerItemIds")
    private List<String> providerItemIds = null;
    /**
     * This is a list of flags, unlike the single boolean in TrainSearchRequest. Nothing in this
     * class checks its length against providerItemIds.
     */
    @SerializedName(value = "isExclusiveCompartment")
    private List<Boolean> isExclusiveCompartment = null;
    @SerializedName(value = "passengers")
    private List<Passenger> passengers = null;

    public void setProviderItemIds(List<String> providerItemIds) {
        this.providerItemIds = providerItemIds;
    }

    public void setIsExclusiveCompartment(List<Boolean> isExclusiveCompartment) {
        this.isExclusiveCompartment = isExclusiveCompartment;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}
