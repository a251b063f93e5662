package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.BaseHotelResponse;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Gson reads the booking availability payload from the "result" key.
 */
public class BookAvailableModel extends BaseHotelResponse {

    @a_2
    @c_2(a = "result")
    private BookAvailableResult result;

    public BookAvailableResult getResult() {
        return result;
    }

    public void setResult(BookAvailableResult result) {
        this.result = result;
    }
}
