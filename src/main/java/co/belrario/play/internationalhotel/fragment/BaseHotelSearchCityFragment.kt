/*
 * Lets the user pick a hotel or city destination from grouped search suggestions and returns the
 * choice to a HotelSearchViewModel shared at activity scope. The prepare methods flatten
 * Suggestion.Result groups into a display list with headers, and they filter each item through the
 * subclass's country condition. A click copies the chosen NestedResult into hotelExtraSearchParams
 * and into a new destination on hotelSearchParam, and completeAction then pushes both into the
 * ViewModel and pops back. setupViewModel must run before completeAction because viewModel is
 * lateinit.
 */
package co.belrario.play.internationalhotel.fragment

import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import co.belrario.play.internationalhotel.enums.HotelBusinessType
import co.belrario.play.internationalhotel.enums.LocationType
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams
import co.belrario.play.internationalhotel.model.Suggestion
import co.belrario.play.internationalhotel.viewmodel.HotelSearchViewModel

abstract class BaseHotelSearchCityFragment : BaseSearchCityFragment() {

    /**
     * Set only by setupViewModel; any read before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: HotelSearchViewModel
    protected val iranCountryCode = "IR"

    abstract fun getHotelBusiness(): HotelBusinessType
    abstract fun getDestinationType(): String
    abstract fun getCityShowName(nestedResult: Suggestion.NestedResult): String
    /**
     * Returning false for a suggestion's country code keeps that item out of both the city and the
     * hotel lists.
     */
    abstract fun getInternationalOrDomesticCondition(countryCode: String): Boolean

    /**
     * readBundle replaces this default with the argument, which becomes null when the key is
     * missing; then no destination is written and completeAction skips pushing it.
     */
    private var hotelSearchParam: HotelSearchParam? = HotelSearchParam()
    private var hotelExtraSearchParams: HotelExtraSearchParams? = HotelExtraSearchParams()

    override fun getTitle(): String = getString(R.string.select_hotel_or_city)

    override fun readBundle() {
        hotelSearchParam = arguments?.getParcelable("international_hotel_search_params_key")
    }

    override fun getRecentCity(): List<BaseCityModel> = emptyList()

    override fun setupViewModel() {
        // Activity scope gives every fragment in the same activity one shared instance; a detached
        // fragment has no activity, so this throws.
        viewModel = activity?.let { ViewModelProviders.of(it).get(HotelSearchViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    /**
     * Assumes the clicked model is a Suggestion.NestedResult; any other BaseCityModel throws
     * ClassCastException.
     */
    override fun onCityItemClick(baseCityModel: BaseCityModel) = getItemClick(baseCityModel as Suggestion.NestedResult)

    override fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        // Reset on every build so that only the scrolled, empty-keyword case below sets it.
        isToolbarFullChanged = false
        val list: MutableList<BaseCityModel> = ArrayList()

        // Not isScrolled: always a header. Scrolled: a header only with an empty keyword, and then
        // the toolbar is flagged as changed.
        if (!isScrolled) {
            list.add(getEmptyHeader())
        }

        if (isKeywordEmpty() && isScrolled) {
            isToolbarFullChanged = true
            list.add(getEmptyHeader())
        }

        list.addAll(cityItem)
        return list
    }

    /**
     * After the values are pushed, the back press closes this picker so the previous screen can
     * read the values from the shared ViewModel.
     */
    override fun completeAction() {
        if (hotelSearchParam != null)
            viewModel.setHotelSearchParams(hotelSearchParam!!)

        if (hotelExtraSearchParams != null)
            viewModel.selectHotelExtraSearchParam(hotelExtraSearchParams!!)

        activity?.onBackPressed()
    }

    private fun getItemClick(result: Suggestion.NestedResult) {
        // This field is never reassigned after its initializer, so the non-null assertion holds.
        hotelExtraSearchParams!!.apply {
            name = result.name
            country = result.country
            state = result.state
            city = result.city
            countryCode = result.countryCode
            destinationShowName = getCityShowName(result)
            hotelBusinessType = getHotelBusiness()
        }

        hotelSearchParam?.apply {
            // A new Destination replaces any earlier one, so only the latest click's id and type
            // are kept.
            destination = HotelSearchParam.Destination().also { destination ->
                destination.id = result.id
                destination.type = result.type
            }
        }
        completeAction()
    }

    /**
     * Only groups whose type equals getDestinationType are used, and their items are changed in
     * place (keyword, viewType, showName). Example: a matching group with 3 results where none
     * passes the country check gives [header], which is cleared to an empty list.
     */
    private fun prepareCityForShow(keyword: String, cities: List<Suggestion.Result>): List<BaseCityModel> {
        val list: MutableList<BaseCityModel> = ArrayList<BaseCityModel>()
        for (outerIndex: Int in cities.indices){
            if (cities[outerIndex].type == getDestinationType()) {
                if (cities[outerIndex].result.size != 0)
                    list.add(getHeader(getString(R.string.city)))

                for (index: Int in cities[outerIndex].result.indices) {
                    if (getInternationalOrDomesticCondition(cities[outerIndex].result[index].countryCode)) {
                        cities[outerIndex].result[index].keyword = keyword
                        cities[outerIndex].result[index].viewType =
                            if (keyword.isEmpty()) CityItemViewType.INTERNATIONAL_HOTEL_POPULAR else CityItemViewType.INTERNATIONAL_HOTEL_CITY
                        cities[outerIndex].result[index].showName = getCityShowName(cities[outerIndex].result[index])
                        list.add(cities[outerIndex].result[index])
                    }
                }
            }
        }

        // a header alone, without any item under it, is not shown
        if (list.size == 1)
            list.clear()
        return list
    }

    /**
     * Same as prepareCityForShow, but only for groups typed LocationType.HOTEL, with every item
     * styled as a hotel.
     */
    private fun prepareHotelForShow(keyword: String, cities: List<Suggestion.Result>): List<BaseCityModel> {
        val list: MutableList<BaseCityModel> = ArrayList()
        for (outerIndex in cities.indices)
            if (cities[outerIndex].type == LocationType.HOTEL.value) {
                if (cities[outerIndex].result.size != 0)
                    list.add(getHeader(getString(R.string.hotel)))

                for (index in cities[outerIndex].result.indices) {
                    if (getInternationalOrDomesticCondition(cities[outerIndex].result[index].countryCode)) {
                        cities[outerIndex].result[index].keyword = keyword
                        cities[outerIndex].result[index].viewType = CityItemViewType.INTERNATIONAL_HOTEL_HOTEL
                        cities[outerIndex].result[index].showName = getCityShowName(cities[outerIndex].result[index])
                        list.add(cities[outerIndex].result[index])
                    }
                }
            }

        // a header alone, without any item under it, is not shown
        if (list.size == 1)
            list.clear()
        return list
    }

    /**
     * With an empty keyword only the city list is returned; with any other keyword the city
     * section comes first, then the hotel section.
     */
    protected fun getCityAndHotel(keyword: String, cities: List<Suggestion.Result>): List<BaseCityModel> {
        val listNew: MutableList<BaseCityModel> = ArrayList()
        when {
            keyword.isEmpty() -> {
                listNew.addAll(prepareCityForShow(keyword, cities))
            }
            else -> {
                listNew.addAll(prepareCityForShow(keyword, cities))
                listNew.addAll(prepareHotelForShow(keyword, cities))
            }
        }
        return listNew
    }
}
