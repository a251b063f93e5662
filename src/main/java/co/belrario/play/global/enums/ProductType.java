/*
 * Product kinds that Gson deserializes from names matching the constants, coded 0 to 5 in
 * declaration order with Invalid last. Unlike most sibling enums, this one exposes its code
 * through a getter named getValue.
 */
package co.belrario.play.global.enums;

import com.google.gson.annotations.SerializedName;

public enum ProductType {
    @SerializedName(value = "DomesticFlight")
    DomesticFlight(0),

    @SerializedName(value = "Train")
    Train(1),

    @SerializedName(value = "Bus")
    Bus(2),

    @SerializedName(value = "InternationalFlight")
    InternationalFlight(3),

    @SerializedName(value = "InternationalHotel")
    InternationalHotel(4),

    @SerializedName(value = "Invalid")
    Invalid(5);

    private final int code;

    ProductType(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }
}
