/*
 * Flight passenger age categories that Gson maps from JSON strings such as "Adult". INVALID holds
 * code 0, and ADULT, CHILD and INFANT hold 1 to 3.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum FlightAgeType {
    @SerializedName(value = "INVALID")
    INVALID(0),
    @SerializedName(value = "Adult")
    ADULT(1),
    @SerializedName(value = "Child")
    CHILD(2),
    @SerializedName(value = "Infant")
    INFANT(3);

    private final int code;

    FlightAgeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
