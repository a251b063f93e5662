/*
 * Gson model splitting a leg's train assignments into departing and returning lists, either of
 * which is null when its key is absent.
 */
package co.belrario.play.helper.train.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Wagons implements Serializable {

    /**
     * A one-way trip may simply lack this key, so callers of getReturning should expect null.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("returning")
    private List<TrainInfo> returning;
    @com.google.gson.annotations.Expose
    @SerializedName("departing")
    private List<TrainInfo> departing;

    public List<TrainInfo> getDeparting() {
        return departing;
    }

    public List<TrainInfo> getReturning() {
        return returning;
    }
}
