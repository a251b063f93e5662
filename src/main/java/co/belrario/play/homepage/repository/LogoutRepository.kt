/*
 * Fires a logout request and ignores its outcome, because both callbacks are empty. The caller
 * gets no result, no error and no signal when the call finishes.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse as IndraApiRoot
import retrofit2.Call
import retrofit2.Response

/**
 * Holds no state, so a new instance can be made for each use; there is no getInstance here.
 */
class LogoutRepository {

    fun logout() {
        ApiClient.getInstance().create(AccountApi::class.java).logout()
                .enqueue(object : BaseApiCallback<IndraApiRoot>(){
                    override fun onSuccess(call: Call<IndraApiRoot>, response: Response<IndraApiRoot>, errMsg: String?) {
                    }

                    override fun onError(call: Call<IndraApiRoot>, t: Throwable?, extra: String?) {
                    }

                })


    }


}
