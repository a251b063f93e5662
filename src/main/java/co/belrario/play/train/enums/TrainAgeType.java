/*
 * Enumerates passenger age types, each with an integer code from 0 to 3; Gson reads and writes
 * each constant under its SerializedName, such as "Adult" for ADULT.
 */
package co.belrario.play.train.enums;

import com.google.gson.annotations.SerializedName;

public enum TrainAgeType {
    @SerializedName(value = "INVALID")
    INVALID(0),
    @SerializedName(value = "Adult")
    ADULT(1),
    @SerializedName(value = "Child")
    CHILD(2),
    @SerializedName(value = "Infant")
    INFANT(3);
    private final int code;

    TrainAgeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
