/*
 * Gson model of a basket id, 0 when the key is missing; getId returns the same value as
 * getBasketId.
 */
package co.belrario.play.helper.retrofit.common.basket;

import com.google.gson.annotations.SerializedName;

public class Basket {

    @SerializedName("basketId")
    private long basketId;

    public long getBasketId() {
        return basketId;
    }

    public long getId() { return getBasketId(); }
}
