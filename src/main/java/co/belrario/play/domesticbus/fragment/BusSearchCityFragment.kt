/*
 * Lets the user pick a domestic bus station as origin or destination and writes the choice into a
 * search request shared through an activity-scoped view model. readBundle loads the request and
 * the origin flag from arguments. setupSearchCityService queries stations by keyword and sends
 * each outcome to the base class handlers, and getItemList adds headers and recent picks when no
 * keyword is typed. A click fills the request, passes it to the view model, goes back, and then
 * saves the station in a recent list kept as JSON in preferences. setupViewModel must run before a
 * search or click because viewModel is lateinit.
 */
package co.belrario.play.domesticbus.fragment

import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.domesticbus.model.BusStationModel
import co.belrario.play.domesticbus.model.BusStationResult
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest
import co.belrario.play.domesticbus.viewmodel.SearchCityBusViewModel
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.helper.AppPreferences
import co.belrario.play.utils.AppConstants
import com.google.gson.Gson

class BusSearchCityFragment : BaseSearchCityFragment() {
    private var busSearchParam: SearchDomesticBusRequest? = SearchDomesticBusRequest()
    private val pageNumber = 1
    private val pageSize = 50
    private lateinit var viewModel: SearchCityBusViewModel
    override fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        isToolbarFullChanged = false

        val list = mutableListOf<BaseCityModel>()

        // When not scrolled, the empty header leads the list; when scrolled with an empty keyword,
        // it is added below instead, so an empty keyword always gives exactly one.
        if (!isScrolled) {
            list.add(getEmptyHeader())
        }

        if (isKeywordEmpty()) {
            if (isScrolled) {
                isToolbarFullChanged = true
                list.add(getEmptyHeader())
            }

            if (getRecentCity().isNotEmpty()) {
                list.add(getHeader(getString(R.string.recent_search)))
                list.addAll(getRecentCity())
            }

            list.add(getHeader(getString(R.string.popular_origin_bus)))
        }

        list.addAll(cityItem)

        return list
    }

    override fun readBundle() {
        busSearchParam = arguments?.getParcelable<SearchDomesticBusRequest>(AppConstants.busSearchParamsKey) ?: SearchDomesticBusRequest()
        // A missing arguments bundle makes this an origin search, but a bundle without the key
        // makes it a destination search.
        isSearchForOrigin = arguments?.getBoolean(AppConstants.fromKey, false) ?: true
    }

    override fun setupSearchCityService() {
        var key: String = fragmentSearchCityBinding.keyword.text.toString()
        // Build the city filter query from the typed keyword
        val filterTemplate = "q={ct:\"FILTER_KEY\"}"
        // For example, a typed "  abc " becomes q={ct:"abc"}, with the trimmed keyword placed
        // inside the quotes as typed.
        key = filterTemplate.replace("FILTER_KEY", key.trim(), false)

        // Only the first page of 50 stations is requested, since both values are fixed.
        viewModel.searchCity(key, pageNumber, pageSize).observe(this, DataObserver(object : LoadCallback<BusStationModel> {
            override fun onSuccess(model: BusStationModel?) {
                if (model == null)
                    handleOnNoResult(getString(R.string.failed_connection))
                else {
                    // A null model counts as a connection failure, a successful empty list as no
                    // result, and anything else as a service failure, which shows the server's
                    // message when one is present.
                    if (model.isSuccess && model.result != null && model.result.items != null) {
                        if (model.result.items.size == 0)
                            handleOnNull(getString(R.string.no_result_found))
                        else
                            setupCityList(model.result.items.toMutableList())
                    } else
                        handleOnFalse(if (model.error != null && !model.error.message.isNullOrEmpty()) model.error.message!! else getString(R.string.false_service))
                }
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                handleOnFailed(if (errorMessage.isNullOrEmpty()) getString(R.string.failed_connection) else errorMessage)
            }

        }))
    }

    override fun getRecentCity(): List<BaseCityModel> {
        // When nothing has been saved, Gson returns null for a null input, so this falls back to
        // an empty list.
        return (Gson().fromJson(AppPreferences.getDomesticBusRecentCityV2(), BusStationModel::class.java)
                ?.result
                ?.items
                ?: emptyList())
    }

    override fun completeAction() {
        busSearchParam?.let { viewModel.setSearchRequest(it) }
        activity?.onBackPressed()
    }

    override fun setupViewModel() {
        // Throws if the fragment is not attached to an activity.
        viewModel = activity?.let { ViewModelProviders.of(it).get(SearchCityBusViewModel::class.java) }
                ?: kotlin.run { throw Exception("Invalid Activity") }
    }

    override fun getHint(): String {
        return getString(R.string.bus_search_city)
    }

    override fun onCityItemClick(baseCityModel: BaseCityModel) {
        (baseCityModel as BusStationResult.Item).let {
            getItemClick(it)
            setRecentHistory(it)
        }
    }

    private fun getItemClick(item: BusStationResult.Item) {
        if (isSearchForOrigin) {
            busSearchParam!!.origin = item.domainCode.toString()
            busSearchParam!!.originShowName = item.name
        } else {
            busSearchParam!!.destination = item.domainCode.toString()
            busSearchParam!!.destinationShowName = item.name
            // The visa flag is copied only for a destination pick.
            busSearchParam!!.setNeedVisa(item.needVisa)
        }

        completeAction()
    }

    private fun setRecentHistory(item: BusStationResult.Item) {
        // Marks the item, and so the clicked object too, so that it is shown as a recent entry
        // when it is read back.
        item.viewType = CityItemViewType.RECENT_CITY

        Gson().fromJson(AppPreferences.getDomesticBusRecentCityV2(), BusStationModel::class.java)?.let {
            // A name already in the list is neither added again nor moved. With a full list of
            // recentSavedSize, for example 5, the last entry is dropped and the new one goes to
            // index 0, so the size stays 5.
            if (it.result.items.size > 0) {
                var sameItem = false

                for (i in 0 until it.result.items.size) {
                    if (it.result.items[i].name == item.name) {
                        sameItem = true
                    }
                }

                if (!sameItem) {
                    if (it.result.items.size == recentSavedSize) {
                        it.result.items.removeAt(it.result.items.size - 1)
                    }

                    it.result.items.add(0, item)
                }

                AppPreferences.setDomesticBusRecentCityV2(Gson().toJson(it))
                // Returning here skips the write below. When the saved list is empty or absent, it
                // is replaced by a one-item list.
                return
            }
        }

        AppPreferences.setDomesticBusRecentCityV2(Gson().toJson(BusStationModel().apply {
            result = BusStationResult().apply {
                items = arrayListOf(item)
            }
        }))
    }
}
