/*
 * Fetches the user's profile and account balance from the account API and reports each request's
 * outcome through a status LiveData. On a successful response it writes the result to the Room
 * database on a background thread. Callers watch profileStatus or balanceStatus for the outcome
 * and read the saved rows through the DAO-backed LiveData fields. Each getProfile or getBalance
 * call enqueues a new request but posts into the same status object, so repeated calls feed one
 * stream.
 */
package co.belrario.play.airport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.analytics2.WebEngageHelper
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.helper.envelope.ResponseEnvelope
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.Account2
import co.belrario.play.room.model.UserProfile
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.Executors

class UserProfileRepository {
    /**
     * Shared by every getProfile call: it is set to an empty DataWrapper when the request succeeds
     * and to a wrapper holding the callback's message when it fails.
     */
    private val profile = MediatorLiveData<DataWrapper<String>>()
    private val balance = MediatorLiveData<DataWrapper<String>>()
    private val updateProfile = MutableLiveData<DataWrapper<UserProfileResponse>>()

    val profileStatus: MediatorLiveData<DataWrapper<String>>
        get() = profile

    val balanceStatus: MediatorLiveData<DataWrapper<String>>
        get() = balance

    private val userProfileLiveData: LiveData<UserProfile>
    private val userBalanceLiveData: LiveData<Account2>

    init {
        // Both DAO LiveData objects are taken once at construction, so these fields hold the same
        // instances for the life of the repository.
        userProfileLiveData =AppDatabase.getInstance().userProfileDao.liveDataUserProfile
        userBalanceLiveData =AppDatabase.getInstance().userBalanceDao.liveDataUserBalance
    }

    fun getUserProfileLiveData() = userProfileLiveData

    fun getUserBalanceLiveData() = userBalanceLiveData

    /**
     * Returns the shared status object at once, before the enqueued request completes; the outcome
     * arrives later through the callback.
     */
    fun getProfile(): LiveData<DataWrapper<String>> {
        val accountApi: AccountApi = ApiClient.getInstance().create(
            AccountApi::class.java
        )
        // The callback assigns value directly, which LiveData allows only on the main thread, so
        // BaseApiCallback must deliver onSuccess and onError there.
        accountApi.userProfile.enqueue(object : BaseApiCallback<UserProfileResponse>() {
            override fun onSuccess(
                call: Call<UserProfileResponse>,
                response: Response<UserProfileResponse>,
                message: String?
            ) {
                if (response.body() != null) {
                    if (response.body()!!.isSuccess) {
                        // The save runs on another thread, so observers of profileStatus can see
                        // success before the profile row has been written.
                        addUserProfile(response)
                        profile.value = DataWrapper()


                    } else
                        profile.value = DataWrapper(message)

                } else {
                    // A null body is reported the same way as a body whose isSuccess flag is
                    // false: with the message passed to the callback.
                    profile.value = DataWrapper(message)
                }
            }

            override fun onError(call: Call<UserProfileResponse>, t: Throwable?, message: String?) {
                // A transport or conversion failure sets a wrapper that carries the throwable as
                // well as the message.
                profile.value = DataWrapper(t as Exception, message)
            }
        })

        return profile
    }

    fun getBalance(): LiveData<DataWrapper<String>> {
        val accountApi: AccountApi = ApiClient.getInstance().create(
            AccountApi::class.java
        )
        accountApi.accountBalance.enqueue(object : BaseApiCallback<ResponseEnvelope>() {
            override fun onSuccess(
                call: Call<ResponseEnvelope>,
                response: Response<ResponseEnvelope>,
                message: String?
            ) {
                if (response.body() != null) {
                    if (response.body()!!.success)
                    {
                        // As with the profile, the balance is saved asynchronously while the
                        // success status is set right away.
                        addUserBalance(response)
                        balance.value = DataWrapper()
                    }

                    else
                    {
                        balance.value = DataWrapper(message)
                    }
                } else {
                    balance.value = DataWrapper(message)
                }
            }

            override fun onError(
                call: Call<ResponseEnvelope>,
                t: Throwable?,
                message: String?
            ) {
                balance.value = DataWrapper(t as Exception, message)
            }
        })

        return balance
    }


    private fun addUserProfile(response: Response<UserProfileResponse>) {
        // A new single-thread executor is created for each save, so two saves started close
        // together are not queued behind one another.
        Executors.newSingleThreadExecutor().execute(ProfileSaveTask(response)
        )
    }

    private fun addUserBalance(response: Response<ResponseEnvelope>) {
        Executors.newSingleThreadExecutor().execute(BalanceSaveTask(response)
        )
    }

    // Stores the fetched profile and passes the user on to the tracking helpers.
    private class ProfileSaveTask(val response: Response<UserProfileResponse>) : Runnable
    {
        // The task checks the body and success flag again itself; if result is null, no row is
        // written and none of the tracking helpers are called.
        override fun run() {
            if (response.body() != null) {
                if (response.body()!!.isSuccess) {
                    if (response.body()!!.result != null) {


                        val database: AppDatabase = AppDatabase.getInstance()
                        val dao = database.userProfileDao


                            // The row is inserted before the crash-reporting, WebEngage and topic
                            // calls, so those calls run only after the write returns.
                            dao.insertItem(response.body()!!.result)

                            CommonUtils.setCrashlyticsUser(response.body())
                            WebEngageHelper.identifyUser(response.body()?.result)

                            AppUtils.setFirebaseTopics(true)
                            // The phone is reached through safe calls and can be null if the
                            // profile has no phone.
                            CommonUtils.setUserExperiorId(response.body()?.result?.phone)

                    }
                }
            }

        }
    }

    // Updates the stored balance if one exists, otherwise inserts it.
    private class BalanceSaveTask(val response: Response<ResponseEnvelope>) : Runnable
    {
        override fun run() {
            if (response.body() != null) {
                if (response.body()!!.success!!) {
                    if (response.body()!!.result != null) {


                        val database: AppDatabase = AppDatabase.getInstance()
                        val dao = database.userBalanceDao

                        // A non-null getBalance means a row already exists, so that row is
                        // updated; otherwise the first balance row is inserted.
                        if (dao.getBalance() != null) {
                            AppDatabase.getInstance().userBalanceDao.updateBalance(response.body()!!.result)
                        } else {
                            AppDatabase.getInstance().userBalanceDao.insertBalance(response.body()!!.result)
                        }
                    }
                }
            }

        }
    }



}
