/*
 * Lets the user pick a train origin or destination city, listing search results and, when no
 * keyword is typed, recently picked cities above a popular-cities header. readBundle takes the
 * request and which end is being chosen from the arguments, and setupSearchCityService sends the
 * typed keyword to the view model and routes each response to the base class handlers. A tapped
 * item writes its code and name into the request, which is passed to the activity-scoped view
 * model before going back. The item is then stored first in the recent list, kept in preferences
 * as JSON and read back by getRecentCity.
 */
package co.belrario.play.train.fragment

import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse
import co.belrario.play.train.model.SearchTrainRequest
import co.belrario.play.train.viewmodel.SearchCityTrainViewModel
import co.belrario.play.utils.AppConstants
import com.google.gson.Gson

class TrainSearchCityFragment : BaseSearchCityFragment() {
    /**
     * Set in setupViewModel from the host activity, so the request stored here in completeAction
     * can be read by other users of that activity's view model after this fragment closes.
     */
    private lateinit var viewModel: SearchCityTrainViewModel
    /**
     * readBundle always assigns a non-null request, and getItemClick relies on that with its
     * non-null assertions.
     */
    private var trainSearchParam: SearchTrainRequest? = SearchTrainRequest()

    /**
     * With an empty keyword and no scroll the list becomes blank header, recent header, recent
     * cities, popular header, then cityItem; with a keyword and a scroll it is cityItem alone.
     */
    override fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        isToolbarFullChanged = false
        val itemList = mutableListOf<BaseCityModel>()

        // The blank header is added at most once: here when not scrolled, or below when scrolled
        // with an empty keyword.
        if (!isScrolled) {
            itemList.add(getEmptyHeader())
        }

        if (isKeywordEmpty()) {
            if (isScrolled) {
                isToolbarFullChanged = true
                itemList.add(getEmptyHeader())
            }

            // Each call parses the stored JSON again, so the recent list is read twice here.
            if (getRecentCity().isNotEmpty()) {
                itemList.add(getHeader(getString(R.string.recent_search)))
                itemList.addAll(getRecentCity())
            }
            itemList.add(getHeader(getString(R.string.popular_cities)))
        }

        itemList.addAll(cityItem)
        return itemList
    }

    override fun readBundle() {
        trainSearchParam = arguments?.getParcelable<SearchTrainRequest>(AppConstants.trainSearchParamsKey) ?: SearchTrainRequest()
        // Without the key the flag is false, so destination is chosen.
        isSearchForOrigin = arguments?.getBoolean(AppConstants.fromKey, false) ?: true
    }

    override fun setupSearchCityService() {
        viewModel
                .searchCity(fragmentSearchCityBinding.keyword.text.toString())
                .observe(
                        this,
                        DataObserver(
                                object : LoadCallback<CityTrainResponse> {
                                    override fun onSuccess(response: CityTrainResponse?) {
                                        when {
                                            response == null -> handleOnNoResult(
                                                    getString(R.string.failed_connection)
                                            )
                                            // A successful response with an empty items list is
                                            // reported as no result rather than shown as an empty
                                            // list.
                                            response.isSuccess && response.result?.items != null -> {
                                                val isNullItem: Boolean = response.result?.items?.size == 0
                                                when {
                                                    isNullItem -> handleOnNull(getString(R.string.no_result_found))
                                                    !isNullItem -> setupCityList(
                                                            response.result!!.items!!.toMutableList()
                                                    )
                                                }
                                            }
                                            else -> {
                                                // Falls back to the generic service text when the
                                                // error is missing or its message is null or empty.
                                                handleOnFalse(response.error?.let {
                                                    it.message.let { error ->
                                                        if (error.isNullOrEmpty()) {
                                                            getString(R.string.false_service)
                                                        } else it.message
                                                    } ?: getString(R.string.false_service)

                                                } ?: getString(R.string.false_service))
                                            }
                                        }
                                    }

                                    // An empty or null message is replaced by the connection
                                    // failure text.
                                    override fun onError(exception: Exception?, message: String?) {
                                        handleOnFailed(
                                                message.let { mess ->
                                                    if (mess.isNullOrEmpty())
                                                        getString(R.string.failed_connection)
                                                    else
                                                        mess
                                                })
                                    }
                                }
                        )
                )
    }

    override fun getRecentCity(): List<BaseCityModel> {
        val result = Gson().fromJson<CityTrainResponse>(
            AppPreferences.getDomesticTrainRecentCityV2(), CityTrainResponse::class.java
        )
        // Gson returns null for a missing or empty stored string, which gives an empty list.
        return result?.let { it.result?.items } ?: emptyList()
    }

    override fun completeAction() {
        trainSearchParam?.let {
            viewModel.setSearchParam(it)
        }
        // Leaving right after storing the request lets the previous screen pick up the chosen
        // city.
        activity?.onBackPressed()
    }

    override fun setupViewModel() {
        activity?.let {
            // Without an attached activity the view model cannot be shared, so setup fails with an
            // exception instead of leaving viewModel uninitialized.
            viewModel = ViewModelProviders.of(it).get(SearchCityTrainViewModel::class.java)
        }?:run { throw Exception("Invalid Activity") }
    }

    override fun getHint(): String {
        return getString(R.string.train_search_city)
    }

    override fun onCityItemClick(baseCityModel: BaseCityModel) {
        // The cast throws if the item is not a train city, and otherwise lets the calls below use
        // it as CityTrainResponse.Item.
        baseCityModel as CityTrainResponse.Item
        // This already stores the request and goes back, so the recent history is written after
        // navigation has been requested.
        getItemClick(baseCityModel)
        setRecentHistory(baseCityModel)
    }

    private fun getItemClick(item: CityTrainResponse.Item) {
        if (isSearchForOrigin) {
            trainSearchParam!!.origin = item.domainCode.toString()
            trainSearchParam!!.fromShowName = item.name
        } else {
            trainSearchParam!!.destination = item.domainCode.toString()
            trainSearchParam!!.toShowName = item.name
        }
        completeAction()
    }

    // Puts the city first in the stored recent list, dropping the last one when the list is full.
    private fun setRecentHistory(result: CityTrainResponse.Item) {
        // Marks the item so it is shown as a recent city when read back by getRecentCity.
        result.viewType = CityItemViewType.RECENT_CITY
        val recentResponse = Gson().fromJson<CityTrainResponse>(
            AppPreferences.getDomesticTrainRecentCityV2(), CityTrainResponse::class.java
        )

        if (recentResponse != null && recentResponse.result!!.items!!.isNotEmpty()) {
            // A city whose name is already stored is not added again, so it keeps its old
            // position.
            if (recentResponse.result!!.items!!.any { item -> item.name == result.name }.not()) {
                if (recentResponse.result!!.items!!.size == recentSavedSize) {
                    // With recentSavedSize of 5 and five stored cities, the fifth is removed
                    // before the new one goes in at index 0, keeping five.
                    recentResponse.result?.items?.removeAt(recentResponse.result!!.items!!.size - 1)
                }
                recentResponse.result?.items?.add(0, result)
            }
            AppPreferences.setDomesticTrainRecentCityV2(Gson().toJson(recentResponse))
        } else {
            // When nothing is stored yet, the list starts with only this city.
            val response = CityTrainResponse()
            val cityResult = CityTrainResponse.CityListResult()
            cityResult.items = mutableListOf<CityTrainResponse.Item>().also {
                it.add(result)
            }
            response.result = cityResult
            AppPreferences.setDomesticTrainRecentCityV2(Gson().toJson(response))
        }
    }
}
