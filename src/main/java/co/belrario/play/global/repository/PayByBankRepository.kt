/*
 * Starts a bank payment for an order and delivers the result through a single LiveData owned by
 * the repository. payByBank posts a RedirectResponse body with the order id via OrderApi and
 * returns the holder right away; the holder only gains a value when the callback runs. Observers
 * registered through getPayByBankResponse see every result, since all calls write to the same
 * holder.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticflight.model.PaymentResponse as ResponsePayByBank
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.redirect.RedirectResponse as PayByBankBody
import retrofit2.Call
import retrofit2.Response

class PayByBankRepository {

    private val payByBankResponse = MutableLiveData<DataWrapper<ResponsePayByBank?>>()

    fun getPayByBankResponse(): MutableLiveData<DataWrapper<ResponsePayByBank?>> {
        return payByBankResponse
    }

    fun payByBank(orderId: String, payByBankBody: PayByBankBody): MutableLiveData<DataWrapper<ResponsePayByBank?>> {
        ApiClient.getInstance().create(OrderApi::class.java)
            .payByBank(orderId, payByBankBody).enqueue(object : BaseApiCallback<ResponsePayByBank>() {
                override fun onSuccess(
                    call: Call<ResponsePayByBank>,
                    response: Response<ResponsePayByBank>,
                    isRefreshToken: String?
                ) {

                    // Status 200 stores the PaymentResponse body; every other code stores the
                    // string passed to onSuccess, so the body of a non-200 reply is not kept.
                    if (response.code() == HttpStatusCode.STATUS_CODE_200.code) {
                        getPayByBankResponse().value = DataWrapper(response.body())
                    } else {
                        getPayByBankResponse().value = DataWrapper(isRefreshToken)
                    }
                }

                override fun onError(call: Call<ResponsePayByBank>, e: Throwable?, s: String?) {
                    getPayByBankResponse().value = DataWrapper(e as Exception, s)
                }
            })
        return payByBankResponse
    }

}
