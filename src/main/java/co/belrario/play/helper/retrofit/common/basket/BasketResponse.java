/*
 * Common response envelope whose result key is read as a Basket; getBasket returns null when the
 * key is absent.
 */
package co.belrario.play.helper.retrofit.common.basket;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class BasketResponse extends BaseResponse {

    @SerializedName("result")
    private Basket basket;

    public Basket getBasket() {
        return basket;
    }
}
