/*
 * Name titles that Gson deserializes from "INVALID", "MR" or "MS", carrying codes 0, 1 and 2.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum NameTitle {
    @SerializedName(value = "INVALID")
    INVALID(0),
    @SerializedName(value = "MR")
    MR(1),
    @SerializedName(value = "MS")
    MS(2);

    private final int code;

    NameTitle(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
