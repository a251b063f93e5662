/*
 * Submits a bank-and-account payment for an order and exposes the result through one LiveData held
 * by the repository. payByBankAndAccount sends orderId with the RedirectInfo body through OrderApi
 * and returns the holder immediately. The holder is filled from the callback when the response or
 * failure arrives. The getter hands out the same instance, so a screen can observe it before or
 * after starting the payment; repeated calls share it, and the last response to arrive wins.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.global.RedirectInfo as PayByBankAndAccountRequestDto
import co.belrario.play.helper.retrofit.common.payment.PaymentStatusResponse as PayByBankAndAcoountModel
import retrofit2.Call
import retrofit2.Response

class PayByBankAndAccountRepository {

    private val payByBankAndAccountResponse = MutableLiveData<DataWrapper<PayByBankAndAcoountModel?>>()

    fun getPayByBankAndAccountResponse(): MutableLiveData<DataWrapper<PayByBankAndAcoountModel?>> {
        return payByBankAndAccountResponse
    }

    fun payByBankAndAccount(orderId: String, payByBankAndAccountRequestDto: PayByBankAndAccountRequestDto): MutableLiveData<DataWrapper<PayByBankAndAcoountModel?>> {
        ApiClient.getInstance().create(OrderApi::class.java)
            .payByBankAndAccount(orderId, payByBankAndAccountRequestDto).enqueue(object : BaseApiCallback<PayByBankAndAcoountModel>() {
                override fun onSuccess(
                    call: Call<PayByBankAndAcoountModel>,
                    response: Response<PayByBankAndAcoountModel>,
                    isRefreshToken: String?
                ) {

                    // A 200 wraps the PaymentStatusResponse body, which Retrofit may still give as
                    // null; any other code wraps the callback's string, and the reply's body is
                    // dropped.
                    if (response.code() == HttpStatusCode.STATUS_CODE_200.code) {
                        getPayByBankAndAccountResponse().value = DataWrapper(response.body())
                    } else {
                        getPayByBankAndAccountResponse().value = DataWrapper(isRefreshToken)
                    }
                }

                override fun onError(call: Call<PayByBankAndAcoountModel>, e: Throwable?, s: String?) {
                    getPayByBankAndAccountResponse().value = DataWrapper(e as Exception, s)
                }
            })
        return payByBankAndAccountResponse
    }

}
