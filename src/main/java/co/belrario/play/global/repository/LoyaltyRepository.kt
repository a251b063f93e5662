/*
 * Exposes loyalty data from the account API to observers as LiveData holding DataWrapper values.
 * scoreHistories fetches one page of score history, and every page is posted into one shared
 * holder that is created anew only on page 1, so page 1 must be requested before any other page.
 * scoreMilestone emits the milestone cached in the Room database right away, then fetches it from
 * the server. It rewrites the cache and emits again only when the server result differs from the
 * cached one.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoyaltyScoreHistoriesResponse
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.LoyaltyScoreMilestone
import retrofit2.Call
import retrofit2.Response

class LoyaltyRepository {
    /**
     * Shared across page requests. It stays null until the first call with pageNo 1.
     */
    private var scoreHistoriesData:MutableLiveData<DataWrapper<LoyaltyScoreHistoriesResponse.Result?>>?=null
    fun scoreHistories(pageSize:Int,pageNo:Int):LiveData<DataWrapper<LoyaltyScoreHistoriesResponse.Result?>>{
        // Requesting page 1 starts a new holder, so observers of an older holder stop receiving
        // pages. Requesting page 2 first would leave the holder null and fail at the return.
        if (pageNo==1){
            scoreHistoriesData = MutableLiveData()
        }
        ApiClient.getInstance().create(AccountApi::class.java).scoreHistory(pageSize.toString(),pageNo.toString()).enqueue(object :BaseApiCallback<LoyaltyScoreHistoriesResponse>(){
            override fun onSuccess(
                call: Call<LoyaltyScoreHistoriesResponse>,
                response: Response<LoyaltyScoreHistoriesResponse>?,
                reqId: String?
            ) {
                if (response?.isSuccessful==true){
                    // A page is emitted only when its result has a non-null items list. Otherwise
                    // observers get nothing for that page.
                    response.body()?.let { body ->
                        body.result?.items?.let{
                            scoreHistoriesData!!.value = DataWrapper(body.result!!,reqId)
                        }
                    }
                }
            }

            override fun onError(
                call: Call<LoyaltyScoreHistoriesResponse>,
                exception: Throwable?,
                reqId: String?
            ) {
                // The failure reaches observers as a wrapped exception tagged with the request id.
                scoreHistoriesData!!.value=DataWrapper(exception as Exception,reqId)
            }
        })
        return scoreHistoriesData!!
    }

    fun scoreMilestone():LiveData<DataWrapper<LoyaltyScoreMilestone>>{
        val liveData=MutableLiveData<DataWrapper<LoyaltyScoreMilestone>>()
        //first step: returning db data
        if (AppDatabase.getInstance().loyaltyScoreMilestoneDao().selectScoreMilestone()!=null){
            // The cached milestone is emitted before the network call, with an empty request id.
            liveData.value = DataWrapper(AppDatabase.getInstance().loyaltyScoreMilestoneDao().selectScoreMilestone()!!,"")
        }
        //second step: fetching from server and caching it in db
        ApiClient.getInstance().create(AccountApi::class.java).scoreMilestone().enqueue(object :BaseApiCallback<LoyaltyScoreMilestone>(){
            override fun onSuccess(
                call: Call<LoyaltyScoreMilestone>,
                response: Response<LoyaltyScoreMilestone>?,
                errMsg: String?
            ) {
                response?.body()?.let {
                    if (it.isSuccess){
                        it.result?.let {
                            result->
                            if (AppDatabase.getInstance().loyaltyScoreMilestoneDao().selectScoreMilestone()!=null){
                                // Compared with equals. If the server value matches the cache,
                                // nothing more is emitted and observers keep the cached value.
                                if (AppDatabase.getInstance().loyaltyScoreMilestoneDao().selectScoreMilestone()!!!=result){
                                    //delete current and insert new one
                                    AppDatabase.getInstance().loyaltyScoreMilestoneDao().deleteScoreMilestone()
                                    AppDatabase.getInstance().loyaltyScoreMilestoneDao().insertScoreMilestone(result)
                                    liveData.value = DataWrapper(result,errMsg)
                                }
                            }else{
                                AppDatabase.getInstance().loyaltyScoreMilestoneDao().insertScoreMilestone(result)
                                liveData.value = DataWrapper(result,errMsg)
                            }
                        }

                    }
                }
            }

            // Network failures are ignored, so observers see only the cached milestone, if there
            // is one.
            override fun onError(
                call: Call<LoyaltyScoreMilestone>,
                t: Throwable?,
                extra: String?
            ) {
            }

        })
        return liveData
    }

}
