/*
 * Fills the shared passenger sheet with this train search's counts and ticket type, and writes the
 * user's choices back into its own request object when the sheet is accepted. The base sheet reads
 * the counts through setPassengerCount, and the three trip-class labels and the selected view id
 * through the getters. The three handle callbacks only change ticketType, which reaches the
 * request in sendSearchParams along with the counts, just before acceptClick receives it.
 */
package co.belrario.play.train.passenger

import co.belrario.play.R
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.passenger.BasePassengerKindBottomSheet
import co.belrario.play.train.enums.TrainPassengerKind
import co.belrario.play.train.model.SearchTrainRequest

/**
 * The train passengers sheet: adult, child and infant counts under the train rules, and the ticket
 * type (regular, brothers only, sisters only) as the trip class. Accepting hands back a copy of
 * the request with the new counts and type.
 */
class PassengerKindDialog(
    searchArg: SearchTrainRequest,
    private val acceptClick: (SearchTrainRequest) -> Unit
) : BasePassengerKindBottomSheet() {

    private val searchParams: SearchTrainRequest = SearchTrainRequest.clone(searchArg)
    /**
     * A request with no ticket type opens with the first option (family) selected.
     */
    private var ticketType: TrainPassengerKind = searchArg.ticketType ?: TrainPassengerKind.family

    override fun getBusinessType(): BusinessType = BusinessType.DomesticTrain

    override fun getTitle(): String = getString(R.string.title_train_select_passenger)

    override fun setPassengerCount() {
        adultCount = searchParams.adult
        childCount = searchParams.child
        infantCount = searchParams.infant
    }

    override fun isHaveTripClass(): Boolean = true

    override fun getFirstTripClassTypeText() = TrainPassengerKind.family.persianTitle

    override fun getSecondTripClassTypeText() = TrainPassengerKind.male.persianTitle

    override fun getThirdTripClassTypeText() = TrainPassengerKind.female.persianTitle

    /**
     * Any kind other than male or female, family included, selects the first option's view.
     */
    override fun getTripClassType(): Int = when (ticketType) {
        TrainPassengerKind.male -> R.id.second_trip_class_type
        TrainPassengerKind.female -> R.id.third_trip_class_type
        else -> R.id.first_trip_class_type
    }

    override fun handleFirstTripClassType() {
        ticketType = TrainPassengerKind.family
    }

    override fun handleSecondTripClassType() {
        ticketType = TrainPassengerKind.male
    }

    override fun handleThirdTripClassType() {
        ticketType = TrainPassengerKind.female
    }

    override fun sendSearchParams() {
        searchParams.adult = adultCount
        searchParams.child = childCount
        searchParams.infant = infantCount
        // Infants are left out of the passenger total: 2 adults, 1 child and 1 infant give 3.
        searchParams.passengers = adultCount + childCount
        searchParams.ticketType = ticketType
        acceptClick(searchParams)
    }
}
