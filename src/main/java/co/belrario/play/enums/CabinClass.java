/*
 * Lists cabin classes plus an UNKNOWN constant; Gson maps each constant to the same string getName
 * returns, for example BUSINESS to "Business".
 */
package co.belrario.play.enums;

import com.google.gson.annotations.SerializedName;

public enum CabinClass {

    @SerializedName(value = "Economy")
    ECONOMY("Economy"),

    @SerializedName(value = "Business")
    BUSINESS("Business"),

    @SerializedName(value = "First")
    FIRST("First"),

    @SerializedName(value = "Unknown")
    UNKNOWN("Unknown");

    private final String className;


    CabinClass(String className) {
        this.className = className;
    }


    public String getName() {
        return className;
    }
}
