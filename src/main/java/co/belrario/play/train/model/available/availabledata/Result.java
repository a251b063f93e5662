/*
 * Pairs an isCompleted flag with the list of Departing items. Because Departing has a no-argument
 * constructor, Gson runs its field initializers, so the extra flags start at their declared
 * defaults.
 */
package co.belrario.play.train.model.available.availabledata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @Expose
    @SerializedName(value = "isCompleted")
    private Boolean isCompleted;
    /**
     * Null when the JSON has no "departing" key, not an empty list.
     */
    @Expose
    @SerializedName(value = "departing")
    private List<Departing> departing = null;

    public Boolean getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public List<Departing> getDeparting() {
        return departing;
    }

    public void setDeparting(List<Departing> departing) {
        this.departing = departing;
    }

}
