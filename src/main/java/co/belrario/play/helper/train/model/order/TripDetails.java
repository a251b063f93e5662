/*
 * Order body returned by the trip lookup, adding trip legs, travelers and notification contacts to
 * the fields inherited from PaymentInfo. Gson fills it and the getters only read it.
 */
package co.belrario.play.helper.train.model.order;

import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripDetails extends PaymentInfo implements Serializable {

    /**
     * Both lists are null when their keys are absent. The getters return the held instances, so a
     * caller that changes a list also changes this object.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("items")
    private List<TripItem> items = null;
    @com.google.gson.annotations.Expose
    @SerializedName("passengers")
    private List<Traveler> passengers = null;
    @com.google.gson.annotations.Expose
    @SerializedName("notificationEmail")
    private String notificationEmail;
    @com.google.gson.annotations.Expose
    @SerializedName("notificationCellphoneNumber")
    private String notificationCellphoneNumber;

    /**
     * Each TripItem here is one leg, carrying its own origin, destination, departure and wagon
     * assignments.
     */
    public List<TripItem> getItems() {
        return items;
    }

    public List<Traveler> getPassengers() {
        return passengers;
    }

    public String getNotificationEmail() {
        return notificationEmail;
    }

    public String getNotificationCellphoneNumber() {
        return notificationCellphoneNumber;
    }
}
