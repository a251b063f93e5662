/*
 * Wraps a TransactionPage under the result key of a response, alongside whatever BaseResponse
 * carries, so Gson can read one page of transactions into result.
 */
package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.room.model.TransactionPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionModel extends BaseResponse {

    @Expose
    @SerializedName("result")
    private TransactionPage result;

    public TransactionPage getResult() {
        return result;
    }

    public void setResult(TransactionPage result) {
        this.result = result;
    }

}
