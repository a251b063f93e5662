/*
 * Narrows bus search results by provider token, price range and departure hour, and derives the
 * filter bounds shown for those results. buildFilterParams takes the list's lowest and highest
 * prices and its distinct providers, then pulls a supplied filter model back into those bounds and
 * into hours 0..23. applyFilters runs the provider, price and hour filters in turn, each on the
 * previous one's output. isFiltered checks the active filter against the defaults that
 * buildFilterParams writes, and getFilterParamsModel picks the departing or returning filter from
 * query params.
 */
package co.belrario.play.domesticbus.filter

import co.belrario.play.domesticbus.model.BusAvailableFilterQueryParam
import co.belrario.play.domesticbus.model.BusAvailableResult
import co.belrario.play.domesticbus.model.BusFilterModel
import co.belrario.play.domesticbus.model.BusFilterParamsModel
import co.belrario.play.domesticbus.model.BusProvider
import java.util.Collections

object BusResultFilter {

    private fun filterByProvider(list: List<BusAvailableResult>, selectedProvider: List<String>): List<BusAvailableResult> {
        if (selectedProvider.isNotEmpty())
            // An empty selection keeps every result; otherwise a result stays only if its
            // companyToken equals one of the selected tokens.
            return list.filter { selectedProvider.any {item -> item == it.companyToken } }
        else
            return list
    }

    private fun filterByPrice(list: List<BusAvailableResult>, minPrice: Long, maxPrice: Long): List<BusAvailableResult> {
        // Both bounds at zero means no price filter; otherwise the range is inclusive, so min 200
        // and max 500 keep prices 200 and 500.
        return if (minPrice != 0L || maxPrice != 0L)
            list.filter { it.price in minPrice..maxPrice }
        else
            list
    }

    private fun filterByTime(list: List<BusAvailableResult>, startTime: Int, endTime: Int): List<BusAvailableResult> {
        return list.filter {
            // hour part of a "<date>T<HH>:<mm>..." departure timestamp
            val departureDateTime = it.departureDateTime!!.split("T")[1].split(":")[0].toInt()
            // Keeps hours inside startTime..endTime inclusive: with 8..14, hour 14 stays and hour
            // 15 is dropped. A null or T-less departureDateTime throws here.
            !(startTime > departureDateTime || endTime < departureDateTime)
        }
    }

    private fun extractProviders(list: List<BusAvailableResult>): List<BusProvider> {
        // The first result seen for each companyToken supplies the provider's name and code.
        return list.distinctBy { it.companyToken }
            .map { BusProvider(it.companyName, it.companyToken, it.companyCode)  }
    }

    private fun extractPrices(list: List<BusAvailableResult>) =
        list.distinctBy { it.price }.map { it.price }

    fun applyFilters(model: BusFilterParamsModel?, busList: List<BusAvailableResult>) : List<BusAvailableResult> {
        if(model == null)
            return busList

        var filteredList = busList
        filteredList = filterByProvider(filteredList, model.filterModel.providers)
        filteredList = filterByPrice(filteredList, model.filterModel.startPrice, model.filterModel.endPrice)
        filteredList = filterByTime(filteredList, model.filterModel.startTime, model.filterModel.endTime)
        return filteredList
    }

    fun isFiltered(busFilterParamsModel: BusFilterParamsModel) : Boolean{
          // True when any value differs from what buildFilterParams sets: no providers, hours 0 to
          // 23, prices at the list's min and max.
          return busFilterParamsModel.filterModel.providers.isNotEmpty() ||
                  (busFilterParamsModel.filterModel.startTime != 0 || busFilterParamsModel.filterModel.endTime != 23) ||
                  (busFilterParamsModel.filterModel.startPrice != busFilterParamsModel.minPrice ||
                          busFilterParamsModel.maxPrice != busFilterParamsModel.filterModel.endPrice)
    }

    fun buildFilterParams(model: BusFilterModel? ,busList: List<BusAvailableResult>) : BusFilterParamsModel {
        val prices = extractPrices(busList)
        val maxPrice = if(prices.isNotEmpty()) Collections.max(prices) else 0L
        val minPrice = if(prices.isNotEmpty()) Collections.min(prices) else 0L

        return BusFilterParamsModel().apply {
            providerList = extractProviders(busList)
            availableSize = busList.size
            clearFilters = false
            this.maxPrice = maxPrice
            this.minPrice = minPrice
            filterModel = model?.let {
                // The end price is fixed first so the start check compares against the corrected
                // end: with prices 200..800, endPrice 0 becomes 800, then startPrice 0 becomes
                // 200.
                if (it.startPrice > it.endPrice || it.endPrice == 0L || it.endPrice > maxPrice) {
                    it.endPrice = maxPrice
                }
                if (it.startPrice > it.endPrice || it.startPrice == 0L || it.startPrice < minPrice) {
                    it.startPrice = minPrice
                }
                if (it.startTime > it.endTime || it.startTime <= 0 || it.startTime > 23) {
                    it.startTime = 0
                }
                // Runs after the startTime reset, so start 5 and end 3 give 0..23.
                if (it.startTime > it.endTime || it.endTime == 0 || it.endTime > 23) {
                    it.endTime = 23
                }
                it
            } ?: BusFilterModel().apply {
                this.endPrice = maxPrice
                this.startPrice = minPrice
            }
        }
    }

    fun getFilterParamsModel(param: BusAvailableFilterQueryParam?, isReturning: Boolean): BusFilterParamsModel{
        val model = BusFilterParamsModel()
        // A null param gets a new filter model; otherwise filterModel is replaced only when the
        // chosen direction has one.
        if (param == null) {
            model.filterModel = BusFilterModel()
        }
        if (hasFilterModel(param, isReturning)) {
            model.clearFilters = false
            model.filterModel = selectFilterModel(param, isReturning)
        }
        return model
    }

    private fun hasFilterModel(param: BusAvailableFilterQueryParam?, isReturning: Boolean) =
        param != null &&
          ((isReturning && param.returning != null) || (!isReturning && param.departing != null))

    private fun selectFilterModel(param: BusAvailableFilterQueryParam?, isReturning: Boolean) : BusFilterModel{
        if (isReturning) {
            // The non-null assertions depend on hasFilterModel having confirmed this direction's
            // model first, as getFilterParamsModel does.
            return param?.returning.let {
                param!!.returning!!
            }
        } else {
            return param?.departing.let {
                param!!.departing!!
            }
        }
    }

}
