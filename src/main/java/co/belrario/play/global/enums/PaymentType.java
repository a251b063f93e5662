/*
 * Payment sources that Gson deserializes from "Bank" or "Account", carrying codes 0 and 1
 * respectively.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum PaymentType {
    @SerializedName(value = "Bank")
    Bank(0),

    @SerializedName(value = "Account")
    Account(1);

    private int value;

    PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
