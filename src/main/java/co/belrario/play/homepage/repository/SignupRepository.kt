/*
 * Sends a registration request through Retrofit and returns its outcome as LiveData that is filled
 * in later. A single shared instance is created lazily with double-checked locking. Each call to
 * signup builds its own MutableLiveData, enqueues the request and returns the holder at once. The
 * callback posts either the response body or an error wrapper to that holder.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.RegisterRequestModel
import co.belrario.play.global.model.RegisterResponseModel
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import retrofit2.Call
import retrofit2.Response

class SignupRepository {

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * has published.
         */
        @Volatile
        private var instance: SignupRepository? = null

        fun getInstance(): SignupRepository =
                instance ?: synchronized(this) {
                    instance ?: SignupRepository().also { instance = it }
                }
    }


    fun signup(registerRequestModel: RegisterRequestModel): LiveData<DataWrapper<RegisterResponseModel?>> {
        // A new holder for each call, so an observer sees only the result of its own signup
        // request.
        val cache: MutableLiveData<DataWrapper<RegisterResponseModel?>> = MutableLiveData()
        val client = ApiClient.getInstance().create(AccountApi::class.java).signUp(registerRequestModel)
        client.enqueue(object : BaseApiCallback<RegisterResponseModel>(){
            override fun onSuccess(call: Call<RegisterResponseModel>, response: Response<RegisterResponseModel>, errMsg: String?) {
                if (response.body() != null) {
                    // The body is posted only when isSuccess is true. A false flag or a missing
                    // body both post errMsg instead.
                    if (response.body()!!.isSuccess) {
                        // postValue can be called from any thread and delivers the value to
                        // observers on the main thread.
                        cache.postValue(DataWrapper(response.body()))
                    } else {
                        cache.postValue(DataWrapper(errMsg))
                    }
                } else {
                    cache.postValue(DataWrapper(errMsg))
                }
            }

            override fun onError(call: Call<RegisterResponseModel>, t: Throwable?, extra: String?) {
                // The failure wrapper carries both the throwable and the extra text from the
                // callback.
                cache.postValue(DataWrapper<RegisterResponseModel?>(t as Exception, extra))
            }

        })
        return cache
    }
}
