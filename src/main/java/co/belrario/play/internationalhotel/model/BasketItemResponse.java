/*
 * Gson-mapped result payload that carries only the basket id. The boxed Long stays null when the
 * JSON has no basketId key.
 */
package co.belrario.play.internationalhotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasketItemResponse {

    @Expose
    @SerializedName("basketId")
    private Long basketId;

    public Long getBasketId() {
        return basketId;
    }

    public void setBasketId(Long basketId) {
        this.basketId = basketId;
    }
}
