package co.belrario.play.helper.train;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped journeys. The Boolean and both lists stay null when their JSON members are absent.
 */
public class TrainJourneys {
    /**
     * The Is completed.
     */
    @SerializedName("isCompleted")
    private Boolean isCompleted;
    /**
     * The Departing.
     */
    @SerializedName("departing")
    private List<TrainOffer> departing;
    /**
     * The Returning.
     */
    @SerializedName("returning")
    private List<TrainOffer> returning;

    /**
     * Gets is completed.
     *
     * @return the is completed
     */
    public Boolean getIsCompleted() {
        return isCompleted;
    }

    /**
     * Gets departing.
     *
     * @return the departing
     */
    public List<TrainOffer> getDeparting() {
        return departing;
    }


    /**
     * Gets returning.
     *
     * @return the returning
     */
    public List<TrainOffer> getReturning() {
        return returning;
    }

    /**
     * Sets returning.
     *
     * @param returning the returning
     */
    public void setReturning(List<TrainOffer> returning) {
        // Stores the given list reference as is. Null is accepted.
        this.returning = returning;
    }

}
