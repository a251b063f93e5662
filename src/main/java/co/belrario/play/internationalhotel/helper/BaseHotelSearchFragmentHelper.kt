/*
 * Declares what each hotel search screen supplies: a message, a title, a city-search action id,
 * and a tracking screen.
 */
package co.belrario.play.internationalhotel.helper

import co.belrario.play.analytics2.ScreenTracker

abstract class BaseHotelSearchFragmentHelper {
    abstract fun getBusinessMessage(): String?

    abstract fun getTitle(): String

    abstract fun getActionIdToSearchCity(): Int

    abstract fun getWebEngageScreenName(): ScreenTracker.SearchScreen
}
