package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Gson reads the basket payload from the response's "result" key.
 */
public class BasketItemModel extends BaseResponse {

    @a_2
    @c_2(a = "result")
    private BasketItemResponse result;

    public BasketItemResponse getResult() {
        return result;
    }

    public void setResult(BasketItemResponse result) {
        this.result = result;
    }
}
