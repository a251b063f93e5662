package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Identity document kinds that Gson reads from their exact names, with Invalid at code 0,
 * NationalNumber at 1 and Passport at 2.
 */
public enum IdentificationType {
    @SerializedName(value = "Invalid")
    Invalid(0),
    @SerializedName(value = "NationalNumber")
    NationalNumber(1),
    @SerializedName(value = "Passport")
    Passport(2);

    private int value;

    IdentificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
