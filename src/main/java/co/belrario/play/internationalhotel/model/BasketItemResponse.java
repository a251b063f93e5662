package co.belrario.play.internationalhotel.model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class BasketItemResponse {

    /**
     * A boxed Long stays null when the key is absent from the JSON.
     */
    @a_2
    @c_2(a = "basketId")
    private Long basketId;

    public Long getBasketId() {
        return basketId;
    }

    public void setBasketId(Long basketId) {
        this.basketId = basketId;
    }
}
