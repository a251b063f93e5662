/*
 * Fetches the account balance from the account API and caches it in the local database. getBalance
 * queues the request and returns balanceResponse right away. On success it publishes the response
 * and then passes it to addUserBalance, which writes the result on a background thread.
 * userBalanceDb reads from the database rather than the network, so its observers see the stored
 * balance, which changes only after a successful fetch has been written.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.envelope.ResponseEnvelope as ProfileBalanceBaseResponse
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.Account2 as Balance
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BalanceRepository {

    val balanceResponse: MutableLiveData<DataWrapper<ProfileBalanceBaseResponse>> = MutableLiveData()

    /**
     * This comes from the DAO, so it can show a balance saved earlier even if no fetch has run.
     */
    val userBalanceDb: LiveData<Balance> = AppDatabase.getInstance().userBalanceDao.liveDataUserBalance

    // Stores the received balance in the local database off the main thread.
    private fun addUserBalance(response: Response<ProfileBalanceBaseResponse>) {
        // A new single-thread executor is created for each write.
        val taskScheduler: Executor = Executors.newSingleThreadExecutor()
        taskScheduler.execute {
            // Nothing is written when the body is missing or success is false, so the cached
            // balance stays as it was.
            if (response.body() != null && response.body()!!.success!!) {
                if (response.body()!!.result != null) {
                    // Updates the row when a balance is already stored, and inserts one otherwise.
                    if (AppDatabase.getInstance().userBalanceDao.getBalance() != null) {
                        AppDatabase.getInstance().userBalanceDao.updateBalance(response.body()!!.result)
                    } else {
                        AppDatabase.getInstance().userBalanceDao.insertBalance(response.body()!!.result)
                    }
                }
            }
        }
    }

    fun getBalance(): MutableLiveData<DataWrapper<ProfileBalanceBaseResponse>> {
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        accountApi.accountBalance
                .enqueue(object : BaseApiCallback<ProfileBalanceBaseResponse>() {
                    override fun onSuccess(call: Call<ProfileBalanceBaseResponse>, response: Response<ProfileBalanceBaseResponse>, message: String?) {
                        // This value is set before and regardless of caching, so observers get the
                        // response even when it reports failure.
                        balanceResponse.value = DataWrapper(response.body())
                        addUserBalance(response)
                    }

                    override fun onError(call: Call<ProfileBalanceBaseResponse>, throwable: Throwable?, message: String?) {
                        balanceResponse.value = DataWrapper(throwable as Exception, message)
                    }
                })
        return balanceResponse
    }
}
