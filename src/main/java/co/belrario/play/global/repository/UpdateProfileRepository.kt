/*
 * Sends edited profile data to the account API and exposes the outcome through a LiveData held by
 * the repository. updateProfile enqueues the request and returns that LiveData at once, and the
 * callback later stores either the body or the exception with validation text.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.account.EditProfileRequest as ProfileInfo
import retrofit2.Call
import retrofit2.Response

class UpdateProfileRepository {

    val updateProfileResponse = MutableLiveData<DataWrapper<UserProfileResponse?>>()

    fun updateProfile(profileInfo: ProfileInfo): MutableLiveData<DataWrapper<UserProfileResponse?>> {
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        val call = accountApi.editUserProfile(profileInfo)
        call.enqueue(object : BaseApiCallback<UserProfileResponse>() {
            override fun onSuccess(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>, validationResponse: String?) {
                // No status check is made here: whatever reaches onSuccess is wrapped as its body,
                // which Retrofit gives as null for a non-2xx response.
                updateProfileResponse.value = DataWrapper(response.body())
            }

            override fun onError(call: Call<UserProfileResponse>, t: Throwable?, validationResponse: String?) {
                updateProfileResponse.value = DataWrapper(t as Exception, validationResponse)
            }
        })
        return updateProfileResponse
    }
}
