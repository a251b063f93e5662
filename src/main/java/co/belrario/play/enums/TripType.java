/*
 * Names the flight search trip types; Gson and getName share one string per constant, for example
 * MULTI_CITY as "Multi-city".
 */
package co.belrario.play.enums;

import com.google.gson.annotations.SerializedName;

public enum TripType {

    @SerializedName(value = "One Way")
    ONE_WAY("One Way"),

    @SerializedName(value = "Round Trip")
    ROUND_TRIP("Round Trip"),

    @SerializedName(value = "Multi-city")
    MULTI_CITY("Multi-city");

    private final String code;


    TripType(String code) {
        this.code = code;
    }


    public String getName() {
        return code;
    }
}
