/*
 * Supplies the home screen with page data, profile, balance and a derived list of main product
 * items, forwarding most calls to LandingRepository and UserProfileRepository. The product list is
 * a MediatorLiveData that uses the home page LiveData as its source, so it is rebuilt each time
 * that source emits. Field initializers run in declaration order before init, so both LiveData
 * objects exist by the time the source is attached.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.landing.MainProductItem
import co.belrario.play.global.repository.CalendarEventRepository
import co.belrario.play.global.repository.LandingRepository
import co.belrario.play.homepage.epoxy.HomepageListeners
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.room.model.Account2 as Balance
import co.belrario.play.room.model.UserProfile

class LandingPageViewModel : ViewModel() {
    private val repository = LandingRepository()
    private val userProfileRepository = UserProfileRepository()
    /**
     * Fetched once at construction; getHomePageData returns this same instance, which is also the
     * mediator's source.
     */
    private val homePageLiveData = repository.getHomePageData()
    private val mainProductsItems = MediatorLiveData<List<MainProductItem>>()

    private val listener = HomepageListeners()

    init {
        // Collects the items of the first two main product rows into one list
        mainProductsItems.addSource(homePageLiveData) { baseModels ->
            val mainProducts = baseModels?.find { it.mainProducts != null }?.mainProducts
            // Starts empty, so when no model carries mainProducts the mediator still emits an
            // empty list instead of keeping the previous value.
            val result = mutableListOf<MainProductItem>()
            // getOrNull keeps a missing first or second row from throwing, and rows past index 1
            // are ignored; for rows [[a,b],[c],[d]] the result is [a,b,c].
            mainProducts?.mainProductItem?.getOrNull(0)
                ?.map { result.add(it) }
            mainProducts?.mainProductItem?.getOrNull(1)
                ?.map { result.add(it) }
            mainProductsItems.value = result
        }
    }


    fun getHomePageData() = homePageLiveData

    fun readProfileFromDb(): LiveData<UserProfile> {
        return userProfileRepository.getUserProfileLiveData()
    }

    fun getProfile() = userProfileRepository.getProfile()
    fun readBalanceFromDb(): LiveData<Balance> = userProfileRepository.getUserBalanceLiveData()

    fun getCalendarEvent() {
        // Builds a new repository on each call before calling getInstance on it; nothing from
        // updateEvents is returned to the caller.
        CalendarEventRepository().getInstance().updateEvents()
    }

}
