package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.global.repository.TicketRepository
import co.belrario.play.room.model.Order2
import co.belrario.play.room.model.UserProfile
import java.util.concurrent.Executors

/**
 * My trips: the stored profile, and every order of the user (any business), paged from Room and
 * filled page by page from the server; a retry starts again from the first page.
 */
class RecentTripViewModel : ViewModel() {
    private val repository = object : TicketRepository() {
        init {
            executor = Executors.newSingleThreadExecutor()
        }

        override fun getCategoryFilter(): String = ""

        override fun getTicketType(): String = ""
    }
    private var trips: LiveData<PagedList<Order2>>? = null

    fun fetchUser(): LiveData<UserProfile> = UserProfileRepository().getUserProfileLiveData()

    fun fetchTrips(retry: Boolean): LiveData<PagedList<Order2>> {
        if (retry) repository.resetPage()
        return trips?.takeIf { !retry } ?: repository.getTicketPagedList().also { trips = it }
    }

    fun getNetworkMessage(): LiveData<String> = repository.errorMessages

    /** Forgets the list (a logout, or another user), so the next fetch starts again from page one. */
    fun clearTrips() {
        trips = null
        repository.resetPage()
    }
}
