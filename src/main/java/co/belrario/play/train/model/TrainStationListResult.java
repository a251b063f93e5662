/*
 * Holds one crossing station as Gson reads it: its name and a time, both kept as the strings
 * received.
 */
package co.belrario.play.train.model;

import com.google.gson.annotations.SerializedName;

/**
 * One station a train passes (GET api/v1/train/proposals/{proposalId}/crossing-stations).
 */
public class TrainStationListResult {
    @SerializedName("stationName")
    private String stationName;
    /**
     * Stored as the raw string, with no parsing or formatting here.
     */
    @SerializedName("time")
    private String time;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
