/*
 * Loads the account's phone data through AccountApi and posts it into one shared LiveData, which
 * is returned at once and filled when the call completes.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.PhoneResponse
import retrofit2.Call
import retrofit2.Response

class PhoneRepository {

    private val phoneResponse = MutableLiveData<DataWrapper<PhoneResponse?>>()

     fun getPhoneResponse(): MutableLiveData<DataWrapper<PhoneResponse?>> {
        return phoneResponse
    }

    /**
     * Each call builds a fresh API proxy but returns the same holder, so overlapping calls
     * overwrite one another's result.
     */
    fun getPhone(): MutableLiveData<DataWrapper<PhoneResponse?>> {

        val accountApi = ApiClient.getInstance().create(
            AccountApi::class.java
        )

        accountApi.getPhone().enqueue(object : BaseApiCallback<PhoneResponse>() {
            override fun onSuccess(
                call: Call<PhoneResponse>,
                response: Response<PhoneResponse>,
                s: String?
            ) {
                // Unlike the payment repositories, this path has no status check: any response
                // reaching onSuccess is wrapped as a body. Retrofit gives a null body for non-2xx
                // replies, so observers must handle a wrapper around null.
                getPhoneResponse().value = DataWrapper(response.body())

            }

            override fun onError(
                call: Call<PhoneResponse>,
                e: Throwable?,
                s: String?
            ) {
                getPhoneResponse().value = DataWrapper(e as Exception, s)
            }

        })
        return phoneResponse

    }
}
