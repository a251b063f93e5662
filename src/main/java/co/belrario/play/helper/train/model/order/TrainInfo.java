/*
 * Read-only Gson model for one train or compartment entry. With no setters or constructor, fields
 * are filled only by deserialization, and a key missing from the JSON leaves its getter returning
 * null. Both number and trainNumber are read from separate keys and are never reconciled.
 */
package co.belrario.play.helper.train.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainInfo implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("number")
    private String number;
    @com.google.gson.annotations.Expose
    @SerializedName("compartmentNumber")
    private String compartmentNumber;
    @com.google.gson.annotations.Expose
    @SerializedName("serviceName")
    private String serviceName;
    @com.google.gson.annotations.Expose
    @SerializedName("trainNumber")
    private String trainNumber;

    public String getNumber() {
        return number;
    }

    public String getCompartmentNumber() {
        return compartmentNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }
}
