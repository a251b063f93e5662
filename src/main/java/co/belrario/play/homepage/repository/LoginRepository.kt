/*
 * Sends a login request through Retrofit and returns its outcome as LiveData that is filled in
 * later. One shared instance is created lazily through getInstance. Each call to login makes its
 * own MutableLiveData, enqueues the request and returns that holder at once, before any response
 * arrives. The callbacks then post either the response body or an error wrapper, so callers learn
 * the result only by observing the returned LiveData.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import retrofit2.Call
import retrofit2.Response

class LoginRepository {

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads, which the unlocked first
         * read in getInstance depends on.
         */
        @Volatile
        private var instance: LoginRepository? = null

        fun getInstance(): LoginRepository =
                instance ?: synchronized(this) {
                    // The null check is repeated inside the lock so that two threads that both
                    // passed the outer check still create only one instance.
                    instance ?: LoginRepository().also { instance = it }
                }
    }


    fun login(accountTokenRequestBody: AccountTokenRequestBody): LiveData<DataWrapper<LoginResponse?>> {
        // A fresh holder per call keeps the results of separate login attempts apart.
        val cache: MutableLiveData<DataWrapper<LoginResponse?>> = MutableLiveData()
        val client = ApiClient.getInstance().create(AccountApi::class.java).login(accountTokenRequestBody)
       client.enqueue(object : BaseApiCallback<LoginResponse>(){
            override fun onSuccess(call: Call<LoginResponse>, response: Response<LoginResponse>, errMsg: String?) {
                if (response.body() != null) {
                    // A body whose success flag is false is handled like a missing body: both post
                    // a wrapper built from errMsg.
                    if (response.body()!!.success) {
                        cache.postValue(DataWrapper(response.body()))
                    } else {
                        cache.postValue(DataWrapper(errMsg))
                    }
                } else {
                    cache.postValue(DataWrapper(errMsg))
                }
            }

            override fun onError(call: Call<LoginResponse>, t: Throwable?, extra: String?) {
                cache.postValue(DataWrapper<LoginResponse?>(t as Exception, extra))
            }

        })
        return cache
    }
}
