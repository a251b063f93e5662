/*
 * Passenger age groups that Gson reads from "Adult", "Child" or "Infant", each with a code from 0
 * to 2 and a label.
 */
package co.belrario.play.global.enums;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;

import com.google.gson.annotations.SerializedName;

public enum PassengerAgeType {
    @SerializedName(value = "Adult")
    Adult(0, GlobalApplication.getAppContext().getString(R.string.adult)),
    @SerializedName(value = "Child")
    Child(1, GlobalApplication.getAppContext().getString(R.string.child)),
    @SerializedName(value = "Infant")
    Infant(2, GlobalApplication.getAppContext().getString(R.string.infant));

    private final int code;
    private final String name;

    PassengerAgeType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
