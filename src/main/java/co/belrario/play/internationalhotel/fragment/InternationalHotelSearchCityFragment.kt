/*
 * Plays the same role as the domestic picker for places abroad. The overrides choose international
 * business and city destinations, show each name with its country, and accept every country code
 * except iranCountryCode. setupSearchCityService queries getCityList with the trimmed keyword and
 * routes the reply to the base class's handlers.
 */
package co.belrario.play.internationalhotel.fragment

import co.belrario.play.R
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.internationalhotel.enums.HotelBusinessType
import co.belrario.play.internationalhotel.enums.LocationType
import co.belrario.play.internationalhotel.model.Suggestion

/**
 * The international hotel destination picker: the server's suggestions for the typed keyword, cities
 * first and then hotels (international places only).
 */
class InternationalHotelSearchCityFragment : BaseHotelSearchCityFragment() {

    override fun getHotelBusiness(): HotelBusinessType = HotelBusinessType.INTERNATIONAL

    override fun getDestinationType(): String = LocationType.CITY.value

    /**
     * Joins name and country with an Arabic comma and drops null or empty parts, so Paris and
     * France give "Paris، France".
     */
    override fun getCityShowName(nestedResult: Suggestion.NestedResult): String =
        listOf(nestedResult.name, nestedResult.country).filterNot { it.isNullOrEmpty() }.joinToString("، ")

    override fun getInternationalOrDomesticCondition(countryCode: String): Boolean = countryCode != iranCountryCode

    override fun getHint(): String = getString(R.string.select_hotel_or_city)

    override fun setupSearchCityService() {
        val keyword = fragmentSearchCityBinding.keyword.text.toString().trim()
        // The fragment is the lifecycle owner, so the observer is removed when the fragment is
        // destroyed.
        viewModel.getCityList(keyword).observe(this, DataObserver(object : LoadCallback<Suggestion> {
            override fun onSuccess(model: Suggestion?) {
                when {
                    model == null -> handleOnNoResult(getString(R.string.failed_connection))
                    model.isError || model.result == null -> handleOnFalse(if (model.status.isNullOrEmpty()) getString(R.string.false_service) else model.status)
                    else -> {
                        val items = getCityAndHotel(keyword, model.result)
                        // A reply with no matching cities or hotels shows the no-result text
                        // rather than an empty list.
                        if (items.isEmpty()) handleOnNull(getString(R.string.no_result_found)) else setupCityList(items.toMutableList())
                    }
                }
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                // Transport failures fall back to the connection-failure text when no message
                // comes with them.
                handleOnFailed(if (errorMessage.isNullOrEmpty()) getString(R.string.failed_connection) else errorMessage)
            }
        }))
    }
}
