/*
 * Wraps one passenger under the "result" key, reusing the Passenger shape from the list reply so
 * single and listed passengers deserialize alike.
 */
package co.belrario.play.helper.retrofit.model.passenger;

import co.belrario.play.helper.retrofit.common.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PassengerResponse extends BaseResponse {
    @SerializedName("result")
    private PassengerListResponse.Passenger result;

    public PassengerListResponse.Passenger getResult() {
        return result;
    }
}
