package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;

public class IntHotelOrderDetailModel extends BaseResponse implements Serializable {

    @a_2
    @c_2(a = "result")
    private IntHotelOrderDetailResult result;

    public IntHotelOrderDetailResult getResult() {
        return result;
    }

    public void setResult(IntHotelOrderDetailResult result) {
        this.result = result;
    }
}
