package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.ARetrofitResponseHandler
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.response.IndraApiRoot
import retrofit2.Call
import retrofit2.Response

class LogoutRepository {

    /**
     * Fire-and-forget: both callbacks are empty, so the caller never learns whether logout
     * succeeded or failed.
     */
    fun logout() {
        ApiClient.getInstance().create(AccountApi::class.java).logout()
                .enqueue(object : ARetrofitResponseHandler<IndraApiRoot>(){
                    override fun onResult(call: Call<IndraApiRoot>, response: Response<IndraApiRoot>, errMsg: String?) {
                    }

                    override fun onFailure(call: Call<IndraApiRoot>, t: Throwable?, extra: String?) {
                    }

                })


    }


}
