/*
 * Holds two boxed flags, airCondition and media, which Gson fills from the "services" object of a
 * departing entry; either is null when absent.
 */
package co.belrario.play.train.model.available.availabledata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Services {

    @Expose
    @SerializedName(value = "airCondition")
    private Boolean airCondition;
    @Expose
    @SerializedName(value = "media")
    private Boolean media;

    /**
     * Separate from Departing's own primitive airCondition field, which this getter does not
     * update.
     */
    public Boolean getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(Boolean airCondition) {
        this.airCondition = airCondition;
    }

    public Boolean getMedia() {
        return media;
    }

    public void setMedia(Boolean media) {
        this.media = media;
    }

}
