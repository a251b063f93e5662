/*
 * Filter categories for the hotel list; Gson reads and writes each constant under the same
 * lowercase name, and getValue returns a fixed code from 0 to 4.
 */
package co.belrario.play.internationalhotel.enums;

import com.google.gson.annotations.SerializedName;

public enum FilterType {

    @SerializedName("star")
    star(0),
    @SerializedName("facility")
    facility(1),
    @SerializedName("accommodation")
    accommodation(2),
    @SerializedName("score")
    score(3),
    @SerializedName("price")
    price(4);

    private int value;

    FilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
