/*
 * Asks the order API to delete the discount on one order and reports the outcome through a
 * LiveData held by the repository. removeDiscount starts an asynchronous Retrofit call and returns
 * that LiveData at once, and the callback fills it later with the response body, the validation
 * text or the exception.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticflight.model.SimpleResponse as RemoveDiscountResponse
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.OrderApi
import retrofit2.Call
import retrofit2.Response

class RemoveDiscountRepository {

    val removeDiscountResponse = MutableLiveData<DataWrapper<RemoveDiscountResponse?>>()

    fun removeDiscount(orderId:String): MutableLiveData<DataWrapper<RemoveDiscountResponse?>> {
        val orderApi = ApiClient.getInstance().create(OrderApi::class.java)
        orderApi.deleteDiscount(orderId).enqueue(object : BaseApiCallback<RemoveDiscountResponse>() {
            override fun onSuccess(call: Call<RemoveDiscountResponse>, response: Response<RemoveDiscountResponse>, validationResponse: String?) {
                // Only a status equal to the STATUS_CODE_200 entry's code is wrapped as a body;
                // any other code that reaches onSuccess is reported through the validation text.
                if (response.code() == HttpStatusCode.STATUS_CODE_200.code)
                    removeDiscountResponse.value = DataWrapper(response.body())
                else
                    removeDiscountResponse.value = DataWrapper(validationResponse)
            }

            override fun onError(call: Call<RemoveDiscountResponse>, t: Throwable?, validationResponse: String?) {
                removeDiscountResponse.value = DataWrapper(t as Exception, validationResponse)
            }
        })
        return removeDiscountResponse
    }
}
