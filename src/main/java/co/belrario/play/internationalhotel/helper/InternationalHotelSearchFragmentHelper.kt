/*
 * Supplies the international values for the shared hotel search form: a message from the loaded
 * app config, a title from string resources, the navigation action to the international city
 * picker and the analytics screen constant.
 */
package co.belrario.play.internationalhotel.helper

import co.belrario.play.R
import co.belrario.play.analytics2.ScreenTracker
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.GlobalApplication

/** The international mode of the hotel search form: its title, message, city picker and screen name. */
class InternationalHotelSearchFragmentHelper : BaseHotelSearchFragmentHelper() {
    /**
     * Null when the config is not loaded.
     */
    override fun getBusinessMessage(): String? = ConfigRepository.getInstance().configure?.internationalHotelMessageInfo

    override fun getTitle(): String = GlobalApplication.getAppContext().getString(R.string.international_hotel)

    override fun getActionIdToSearchCity(): Int = R.id.action_hotelSearchFragment_to_internationalHotelSearchCityFragment

    override fun getWebEngageScreenName(): ScreenTracker.SearchScreen = ScreenTracker.SearchScreen.INTERNATIONAL_HOTEL_SEARCH
}
