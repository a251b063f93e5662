/*
 * Shows one business's past and upcoming orders as a paged list, for a logged-in user only.
 * setupOrderObserver resets the repository's paging and observes its paged list, keeping the
 * LiveData so a refresh can drop the old observers first. A profile emission for a logged-in user
 * and a pull-to-refresh both force a new fetch. A guest never triggers a request and gets a null
 * network message at once. The small subclasses at the end only bind a business type, a repository
 * and an empty-state picture.
 */
package co.belrario.play.homepage.fragment

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import co.belrario.play.R
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.deeplink.DeepLinkConstants
import co.belrario.play.domesticbus.repository.DomesticBusTask
import co.belrario.play.domesticflight.repository.DomesticFlightLoader
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.repository.TicketRepository
import co.belrario.play.internationalflight.config.InternationalFlightOrderConfig
import co.belrario.play.internationalhotel.repository.HotelTypeConfig
import co.belrario.play.room.model.Order2
import co.belrario.play.train.repository.TrainTicketListLoader
import co.belrario.play.utils.CommonUtils

/**
 * The trip lists that the my-trips chips open (the trip graph's "trip/<business>" links): one
 * business's orders, paged from the server through that business's TicketRepository. A guest gets
 * the login empty state and no request.
 */
abstract class BusinessTripListFragment(
    private val businessType: BusinessType,
    private val repository: TicketRepository,
    @DrawableRes private val emptyStateImage: Int
) : BaseTripListFragment() {
    /**
     * Null until the first fetch for a logged-in user; kept so a later forced fetch can remove its
     * observers before observing the new list.
     */
    private var trips: LiveData<PagedList<Order2>>? = null

    override fun getEmptyStateImage() = emptyStateImage

    override fun getBusinessType() = businessType

    /**
     * The link is the fixed in-app product prefix followed by the path DeepLinkConstants gives for
     * this business type.
     */
    override fun getProductPageDeeplink() = "alibabair://in-app/product/" + DeepLinkConstants.businessTypeToPath(businessType)

    override fun setupOrderObserver(retryFetch: Boolean) {
        // Guests never fetch, so trips stays null for them.
        if (!CommonUtils.isUserLoggedIn()) return
        // Without retryFetch, an existing list is kept, so repeated lifecycle calls do not restart
        // paging; with it, old observers are removed, the page is reset and the paged list is
        // observed again.
        if (trips != null && !retryFetch) return
        trips?.removeObservers(this)
        repository.resetPage()
        trips = repository.ticketPagedList.also { it.observe(this, Observer { page -> onOrderPageResult(page) }) }
    }

    override fun setupNetworkMessageObserver() {
        repository.errorMessages.observe(this, Observer { onNetworkMessageResult(it) })
        // A guest gets a null message right away, with no request behind it, so the base class can
        // show its state without waiting on the network.
        if (!CommonUtils.isUserLoggedIn()) onNetworkMessageResult(null)
    }

    override fun setupProfileObserver() {
        // Every profile emission while logged in forces a refetch, so logging in while this list
        // is open loads the trips.
        UserProfileRepository().getUserProfileLiveData().observe(this, Observer { profile ->
            if (profile != null && CommonUtils.isUserLoggedIn()) setupOrderObserver(retryFetch = true)
        })
    }

    override fun setupTitle() = setTitle(businessType.faName)

    override fun onRefresh() {
        // The title shows the updating text while the forced fetch runs.
        setTitle(getString(R.string.updating_my_trips))
        setupOrderObserver(retryFetch = true)
    }
}

/**
 * Each concrete list differs only in these three constructor arguments; only the hotel list uses
 * the hotel empty-state picture.
 */
class DomesticFlightTripListFragment :
    BusinessTripListFragment(BusinessType.DomesticFlight, DomesticFlightLoader(), R.drawable.ic_empty_state_trip_tour)

class InternationalFlightTripListFragment :
    BusinessTripListFragment(BusinessType.InternationalFlight, InternationalFlightOrderConfig(), R.drawable.ic_empty_state_trip_tour)

class TrainTripListFragment :
    BusinessTripListFragment(BusinessType.DomesticTrain, TrainTicketListLoader(), R.drawable.ic_empty_state_trip_tour)

class BusTripListFragment :
    BusinessTripListFragment(BusinessType.DomesticBus, DomesticBusTask(), R.drawable.ic_empty_state_trip_tour)

class HotelTripListFragment :
    BusinessTripListFragment(BusinessType.Hotel, HotelTypeConfig(), R.drawable.ic_empty_state_trip_hotel)
