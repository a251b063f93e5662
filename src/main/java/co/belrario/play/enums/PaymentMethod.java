/*
 * Names the payment options; each constant's Gson serialized name equals the code getName returns,
 * so HYBRID appears as "Hybrid" in JSON and from getName.
 */
package co.belrario.play.enums;

import com.google.gson.annotations.SerializedName;

public enum PaymentMethod {

    @SerializedName(value = "User Credit")
    USER_CREDIT("User Credit"),

    @SerializedName(value = "Internet Banking")
    INTERNET_BANKING("Internet Banking"),

    @SerializedName(value = "Hybrid")
    HYBRID("Hybrid");

    private final String code;


    PaymentMethod(String code) {
        this.code = code;
    }


    public String getName() {
        return code;
    }
}
