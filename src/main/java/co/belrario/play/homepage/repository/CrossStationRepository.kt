/*
 * Loads the station list for a train proposal and caches the latest request in companion state
 * shared by all callers. getCrossStation returns the cached LiveData only when it holds a
 * successful result for the same id. Otherwise callCrossStation installs a new holder, records the
 * id and enqueues the request, and the callback fills that holder.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TrainApi
import co.belrario.play.train.model.TrainStationListModel
import retrofit2.Call
import retrofit2.Response

class CrossStationRepository {
	fun getCrossStation(orderId: String): LiveData<DataWrapper<TrainStationListModel>> {
		
		// Reuse the last successful result when it belongs to the same proposal
		if (data.value != null && data.value?.data?.isSuccess == true && lastProposalId.isNotEmpty() && lastProposalId == orderId)
			// For example, asking for id A again after A succeeded returns the same holder, while
			// asking for A with its request still pending gets a null value and starts a new
			// request.
			return data;
		else
			return callCrossStation(orderId)
	}
	
	
	private fun callCrossStation(proposalId: String): LiveData<DataWrapper<TrainStationListModel>> {
		val liveData = MutableLiveData<DataWrapper<TrainStationListModel>>()
		data = liveData
		// The id is recorded before any response arrives, so the cache check passes later only if
		// the wrapped model reports isSuccess.
		lastProposalId = proposalId;
		ApiClient.getInstance().create(TrainApi::class.java).getTrainStationList(proposalId)
			.enqueue(
				object : BaseApiCallback<TrainStationListModel>() {
					override fun onSuccess(
						call: Call<TrainStationListModel>,
						response: Response<TrainStationListModel>,
						msg: String?
					) {
						liveData.value = DataWrapper(response.body())
					}
					
					override fun onError(call: Call<TrainStationListModel>, e: Throwable?, msg: String?) {
						liveData.value = DataWrapper(e as Exception, msg)
					}
				}
			)
		
		// data is this call's liveData at this point, since it was assigned above.
		return data
	}
	
	companion object {
		
		private var data = MutableLiveData<DataWrapper<TrainStationListModel>>()
		
		private var lastProposalId = ""
		
		@Volatile
		private var instance: CrossStationRepository? = null
		
		fun getInstance(): CrossStationRepository = instance ?: synchronized(this) {
			instance ?: CrossStationRepository().also { instance = it }
		}
	}
}
