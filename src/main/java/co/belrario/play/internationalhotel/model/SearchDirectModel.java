package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.hotel.BaseHotelResponse;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class SearchDirectModel extends BaseHotelResponse {

    @a_2
    @c_2(a = "result")
    private SearchDirectResult result;

    public SearchDirectResult getResult() {
        return result;
    }

    public void setResult(SearchDirectResult result) {
        this.result = result;
    }
}
