/*
 * Tags a location as CITY, HOTEL or UNKOWN; the JSON name and getName both yield the stored label,
 * so UNKOWN reads as "Unknown".
 */
package co.belrario.play.enums;

import com.google.gson.annotations.SerializedName;

public enum LocationType {

    @SerializedName(value = "City")
    CITY("City"),

    @SerializedName(value = "Hotel")
    HOTEL("Hotel"),

    @SerializedName(value = "Unknown")
    UNKOWN("Unknown");

    /**
     * Public, so callers can read it directly as well as through getName.
     */
    public final String label;


    LocationType(String label) {
        this.label = label;
    }


    public String getName() {
        return label;
    }
}
