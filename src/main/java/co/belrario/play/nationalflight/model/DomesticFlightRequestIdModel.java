package co.belrario.play.nationalflight.model;

import co.belrario.play.global.e.i;
import co.belrario.play.helper.retrofit.a.a_2;

import com.google.gson.a.c_2;

/**
 * Wraps a single DomesticFlightRequestIdResult in result, which stays null until it is set.
 */
public class DomesticFlightRequestIdModel extends a_2 implements i {
    @com.google.gson.a.a_2
    @c_2(a = "result")
    private DomesticFlightRequestIdResult result;

    public DomesticFlightRequestIdResult getResult() {
        return result;
    }

    public void setResult(DomesticFlightRequestIdResult result) {
        this.result = result;
    }
}
