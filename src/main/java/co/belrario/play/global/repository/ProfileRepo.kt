/*
 * Keeps the user profile in two streams: profileDb, the stored UserProfile row read from the local
 * database, and profile, a status signal for the network refresh. getProfile fetches the profile
 * via AccountApi. On a successful body it hands the response to addUserProfile, which writes the
 * row and passes profile data to the Crashlytics, WebEngage, Firebase-topic and setUserExperiorId
 * helpers on a background thread, then marks profile done. Observers of profile may therefore hear
 * of success before the stored row changes.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.analytics2.WebEngageHelper
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.UserProfile
import co.belrario.play.utils.CommonUtils.setCrashlyticsUser
import co.belrario.play.utils.AppUtils.setFirebaseTopics
import co.belrario.play.utils.CommonUtils.setUserExperiorId
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.Executors

class ProfileRepo {

    val profile = MediatorLiveData<DataWrapper<String>>()

    private val profileDb: LiveData<UserProfile>

    init {
        val database = AppDatabase.getInstance()
        val itemDao = database.userProfileDao
        profileDb = itemDao.liveDataUserProfile
    }

    fun getProfileDb(): LiveData<UserProfile> {
        return profileDb
    }

    fun getProfile(): LiveData<DataWrapper<String>> {

    val accountApi = ApiClient.getInstance().create(
        AccountApi::class.java
    )

    accountApi.getUserProfile().enqueue(object : BaseApiCallback<UserProfileResponse?>() {
        override fun onSuccess(call: Call<UserProfileResponse?>, response: Response<UserProfileResponse?>, s: String?) {

            if (response.body() != null && response.body()!!.isSuccess){

                addUserProfile(response)
                // This is set right after the write is scheduled, not after it finishes, so the
                // empty wrapper only signals that the fetch succeeded.
                profile.value =  DataWrapper()

            } else {

                profile.value = DataWrapper(s)
            }
        }

        override fun onError(call: Call<UserProfileResponse?>, e: Throwable?, s: String?) {
            profile.value =  DataWrapper(e as Exception, s)
        }
    })

    return profile
}

    private fun addUserProfile(response: Response<UserProfileResponse?>) {
        // A new single-thread executor per call moves the insert and the helper calls off the
        // callback thread. The body checks repeat here so that result is never null when inserted.
        Executors.newSingleThreadExecutor().execute {
            if (response.body() != null && response.body()!!.isSuccess
                && response.body()!!.result != null
            ) {

                AppDatabase.getInstance().userProfileDao.insertItem(response.body()!!.result)
                setCrashlyticsUser(response.body())
                WebEngageHelper.identifyUser(response.body()?.result)
                setFirebaseTopics(true)
                setUserExperiorId(response.body()?.result?.phone)
            }
        }
    }

}
