/*
 * A screen for choosing the origin or destination city of an international flight search, with its
 * search request passed in through the fragment arguments. Each keyword is sent to the
 * activity-scoped view model, and the response is turned into rows. An empty keyword gives recent
 * and popular cities under headers; any other keyword gives country, city and airport rows. A
 * click writes the city into the request, saves the request to the view model, goes back, and then
 * records the city in a recent list kept as JSON in preferences.
 */
package co.belrario.play.internationalflight.fragment

import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.enums.LanguageKeyType
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.flight.CityListResponse
import co.belrario.play.internationalflight.viewmodel.InternationalFlightCityViewModel
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest
import co.belrario.play.utils.AppConstants
import com.google.gson.Gson
import java.util.Locale

class InternationalFlightSearchCityFragment : BaseSearchCityFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * can read the saved search request.
     */
    private lateinit var viewModel: InternationalFlightCityViewModel

    /**
     * readBundle replaces this default with the argument value, which can be null;
     * applySelectedCity then relies on it being non-null.
     */
    private var flightSearchParam: SearchInternationalFlightRequest? = SearchInternationalFlightRequest()

    private val pageNumber = 1
    private val pageSize = 10
    /**
     * Language key used to pick localized city and country names from each result.
     */
    private val language = LanguageKeyType.EN_US.label


    override fun setupViewModel() {
       viewModel = activity?.let { ViewModelProviders.of(it).get(InternationalFlightCityViewModel::class.java) }
               ?: throw Exception("Invalid Activity")
    }

    override fun readBundle() {
        flightSearchParam = arguments?.getParcelable(AppConstants.internationalFlightSearchParamsKey)
        // With no arguments at all this is true (origin). If arguments exist but lack the key, it
        // is false.
        isSearchForOrigin = arguments?.getBoolean(AppConstants.fromKey, false) ?: true
    }

    override fun getHint(): String {
        return if (isSearchForOrigin) {
            getString(R.string.search_city_or_airport_international_flight_origin)
        } else {
            getString(R.string.search_city_or_airport_international_flight_destination)
        }
    }

    override fun setupSearchCityService() {

        // A blank keyword is sent empty, q={ct:""}, which asks for the popular list.
        val keyword = fragmentSearchCityBinding.keyword.text.toString()

        // The keyword is inserted verbatim, so typing abc sends q={ct:"abc"}.
        val filterString = "q={ct:\"FILTER_KEY\"}".replace("FILTER_KEY", keyword)
        viewModel.searchCities(filterString, pageNumber, pageSize).observe(this, DataObserver(object : LoadCallback<CityListResponse> {

            override fun onSuccess(cityFlightResponse: CityListResponse?) {

                // A null body is reported as a connection failure rather than a service error.
                if (cityFlightResponse == null) {
                    handleOnNoResult(getString(R.string.failed_connection))
                    return
                }

                // Only a successful response with a non-null item list reaches the list; an empty
                // list shows the no-result message instead.
                if (cityFlightResponse.isSuccess && cityFlightResponse.result?.items != null) {

                    if (cityFlightResponse.result!!.items!!.size == 0) {
                        handleOnNull(getString(R.string.no_result_found))
                        return
                    }

                    setupCityList(prepareCityForShow(keyword, cityFlightResponse.result!!.items!!).toMutableList())
                    return
                }

                // Uses the server's message when it is present and non-empty, otherwise the
                // generic service error text.
                val errorMessage: String
                if (cityFlightResponse.error != null) {

                    errorMessage = if (!cityFlightResponse.error!!.message.isNullOrEmpty()) {
                        cityFlightResponse.error!!.message!!
                    } else {
                        getString(R.string.false_service)
                    }

                } else {
                    errorMessage = getString(R.string.false_service)
                }

                handleOnFalse(errorMessage)
            }

            override fun onError(exception: Exception?, errorMessage: String?) {
                handleOnFailed(if (errorMessage.isNullOrEmpty()) getString(R.string.failed_connection) else errorMessage!!)
            }
        }))
    }

    /**
     * With an empty keyword, not scrolled, and two recent cities, the list is empty header, recent
     * header, r1, r2, popular header, then the results. With a keyword, only the leading empty
     * header and the results remain.
     */
    override fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        isToolbarFullChanged = false

        val list = mutableListOf<BaseCityModel>()

        if (!isScrolled) {
            list.add(getEmptyHeader())
        }
        if (isKeywordEmpty()) {

            if (isScrolled) {
                // Only this path, empty keyword while scrolled, marks the toolbar change.
                isToolbarFullChanged = true
                list.add(getEmptyHeader())
            }
            if (getRecentCity().isNotEmpty()) {
                list.add(getHeader(getString(R.string.recent_search)))
                list.addAll(getRecentCity())
            }
            list.add(getHeader(getString(R.string.popular_cities)))

        }

        list.addAll(cityItem)

        return list
    }

    override fun onCityItemClick(baseCityModel: BaseCityModel) {
        // The cast assumes every clickable row is a City.
        val item = baseCityModel as CityListResponse.City
        applySelectedCity(item)
        // This runs after completeAction has already called onBackPressed.
        setRecentHistory(item)
    }

    override fun getRecentCity(): List<BaseCityModel> {
        // A missing or unparsable stored value yields an empty list through the safe calls.
        val cities = Gson().fromJson(AppPreferences.getRecentCityInternationalFlight(), CityListResponse::class.java)
        return cities?.result?.items ?: listOf()
    }

    override fun completeAction() {
        flightSearchParam?.let { viewModel.saveFlightSearchParam(it) }
        activity?.onBackPressed()
    }


    private fun applySelectedCity(item: CityListResponse.City) {
        if (isSearchForOrigin) flightSearchParam!!.originCityModel = item
        else flightSearchParam!!.destinationCityModel = item
        completeAction()
    }

    private fun setRecentHistory(item: CityListResponse.City) {

        // This changes the clicked object itself, not a copy, before it is serialized.
        item.viewType = CityItemViewType.INTERNATIONAL_FLIGHT_RECENT_CITY

        val oldRecents = Gson().fromJson(AppPreferences.getRecentCityInternationalFlight(), CityListResponse::class.java)
        if (oldRecents != null && oldRecents.result!!.items!!.size > 0) {
            val recentList = oldRecents.result!!.items!!

            var sameCityExist = false
            // Duplicates are matched on cityName only. An existing entry stays where it is and is
            // not moved to the front.
            for (i in recentList.indices) if (recentList[i].cityName == item.cityName) sameCityExist = true

            // newest first; the last entry drops out when the list is full
            if (!sameCityExist) {
                // With recentSavedSize 5 and five entries, the oldest is dropped before the
                // insert, so the list stays at 5. It is trimmed only when the size equals the
                // limit exactly.
                if (recentList.size == recentSavedSize) recentList.removeAt(recentList.size - 1)
                recentList.add(0, item)
            }
            AppPreferences.setRecentCityInternationalFlight(Gson().toJson(oldRecents))
            return
        }

        // The first recent city creates a fresh wrapper holding a one-item list.
        val newRecents = CityListResponse()
        newRecents.result = CityListResponse.CityListResult()

        val cityList = mutableListOf<CityListResponse.City>()
        cityList.add(item)

        newRecents.result!!.items = cityList
        AppPreferences.setRecentCityInternationalFlight(Gson().toJson(newRecents))
    }

    private fun prepareCityForShow(keyword :String, cities: List<CityListResponse.City>): List<BaseCityModel> {

        // Popular rows copy iataCode into iata and get a combined display name.
        if (keyword.isEmpty()){

            for (i in cities.indices){
                cities[i].viewType = CityItemViewType.INTERNATIONAL_FLIGHT_POPULAR_CITY
                cities[i].showName = getPopularShowName(cities[i],language)
                cities[i].iata = cities[i].iataCode
            }

            return cities

        }else {

            // rows are grouped as country, then its cities, then each city's airports
            val preparedArray = mutableListOf<CityListResponse.City>()

            for (i in cities.indices) {

                // For results A1, A2, A3 of one city code, A1 becomes the city row. A2 and A3 are
                // then added as airport rows, because each differs in iataCode from the last added
                // row, while A1 is skipped as matching itself. With only A1 and A2, the lone A2
                // row is removed again.
                val countryName = getCountryName(cities[i].cityDetail.country.displayNames, language)

                // Countries are matched by localized name, and cities are grouped in the order
                // their country first appears in the results.
                if (!isCountryAdded(countryName, preparedArray)) {

                    val country = CityListResponse.City()
                    country.viewType = CityItemViewType.COUNTRY
                    country.showName = getCountryName(cities[i].cityDetail.country.displayNames, language)
                    preparedArray.add(country)

                    for (j in cities.indices) {

                        // isCityAdded sees A1 already typed as a city row, so later results for
                        // the same city code do not start a new group.
                        if (cities[i].cityDetail.country.code == cities[j].cityDetail.country.code && !isCityAdded(cities[j].cityDetail.code, preparedArray)) {


                            cities[j].viewType = CityItemViewType.INTERNATIONAL_FLIGHT_CITY
                            cities[j].showName = getPopularShowName(cities[j],language)
                            cities[j].keyword = keyword
                            preparedArray.add(cities[j])


                            var airportCount = 0

                            for (k in cities.indices) {

                                // This compares against the most recently added row, which changes
                                // as airports are appended.
                                if (cities[k].cityDetail.code == cities[j].cityDetail.code &&
                                        preparedArray[preparedArray.size - 1].iataCode != cities[k].iataCode) {

                                    cities[k].viewType = CityItemViewType.INTERNATIONAL_FLIGHT_AIRPORT

                                    cities[k].showName = getPopularShowName(cities[k],language)
                                    cities[k].keyword = keyword
                                    preparedArray.add(cities[k])

                                    airportCount++

                                }


                            }

                            // a single airport row under a city is not shown
                            if (airportCount == 1) {
                                preparedArray.removeAt(preparedArray.size - 1)
                            }
                        }

                    }

                }

            }

            return preparedArray
        }
    }

    private fun isCountryAdded(name: String, cities: List<CityListResponse.City>): Boolean {
        // Only rows typed COUNTRY count, so city rows with the same showName do not match.
        for (i in cities.indices) if (cities[i].viewType == CityItemViewType.COUNTRY && cities[i].showName == name) return true
        return false
    }

    private fun isCityAdded(code: Int, cities: List<CityListResponse.City>): Boolean {
        // Airport rows share the city code but are skipped, because only INTERNATIONAL_FLIGHT_CITY
        // rows are checked.
        for (i in cities.indices) if (cities[i].viewType == CityItemViewType.INTERNATIONAL_FLIGHT_CITY && cities[i].cityDetail.code == code) return true
        return false
    }

    /**
     * Returns the first value whose language equals the given key. If none matches, the result is
     * empty and such countries share one header.
     */
    private fun getCountryName(list: List<CityListResponse.LocalizedName>, country: String): String {
        val size = list.size - 1
        for (i in 0..size) if (list[i].language == country) return list[i].value
        return ""
    }

    private fun getPopularShowName(item: CityListResponse.City, language:String): String {

        var cityName = ""
        for (i in item.cityDetail.displayNames.indices){
            if (item.cityDetail.displayNames[i].language == language){
                cityName = item.cityDetail.displayNames[i].value
                break
            }
        }

        var countryName = ""
        for (i in item.cityDetail.country.displayNames.indices){
            if (item.cityDetail.country.displayNames[i].language == language){
                countryName = item.cityDetail.country.displayNames[i].value
                break
            }
        }
        // With a city display name X, a country name Y and cityName Z this gives "X, Y - Z".
        // Missing localized names leave their parts empty, and Locale.ENGLISH fixes the formatting
        // regardless of device locale.
        return  String.format(Locale.ENGLISH, "%s, %s - %s", cityName, countryName, item.cityName)
    }
}
