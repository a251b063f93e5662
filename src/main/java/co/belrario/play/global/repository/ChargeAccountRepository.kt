/*
 * Sends a payment request through the account API to charge the account and publishes the result
 * through one shared MutableLiveData. chargeAccount enqueues the call and returns that LiveData
 * straight away. The callback later fills it with either the response body or the error and its
 * message.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.ChargeResponseModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.request.PaymentRequest as ChargeInfo
import retrofit2.Call
import retrofit2.Response

class ChargeAccountRepository {

    /**
     * Held for the repository's lifetime, so each chargeAccount call overwrites the value left by
     * the previous one.
     */
    private val chargeAccountResponse = MutableLiveData<DataWrapper<ChargeResponseModel?>>()

    fun getChargeAccountResponse() = chargeAccountResponse

    fun chargeAccount(chargeInfo: ChargeInfo): MutableLiveData<DataWrapper<ChargeResponseModel?>> {
        // Named changePasswordResponse, but it holds the charge Call, which enqueue starts
        // asynchronously.
        val changePasswordResponse = ApiClient
            .getInstance()
            .create(AccountApi::class.java)
            .chargeAccount(chargeInfo)

        changePasswordResponse.enqueue(object : BaseApiCallback<ChargeResponseModel>() {
            override fun onSuccess(
                call: Call<ChargeResponseModel>,
                response: Response<ChargeResponseModel>,
                message: String?
            ) {
                // Wraps the body with no check, so a missing body arrives as a DataWrapper whose
                // data is null.
                getChargeAccountResponse().value = DataWrapper(response.body())
            }

            override fun onError(call: Call<ChargeResponseModel>, throwable: Throwable?, message: String?) {
                getChargeAccountResponse().value = DataWrapper(throwable as Exception, message)
            }
        })
        return chargeAccountResponse
    }
}
