/*
 * Currency codes whose Gson @SerializedName keeps the JSON form equal to the constant name. Each
 * constant also carries a Persian label, which getValue returns.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum CurrencyCode {
    @SerializedName(value = "IRR")
    IRR("ریال"),
    @SerializedName(value = "USD")
    USD("دلار آمریکا"),
    @SerializedName(value = "EUR")
    EUR("یورو"),
    @SerializedName(value = "CAD")
    CAD("دلار کانادا"),
    @SerializedName(value = "IRT")
    IRT("تومان");
    private final String value;

    CurrencyCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
