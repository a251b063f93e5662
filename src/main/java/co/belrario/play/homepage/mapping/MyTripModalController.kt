/*
 * Picks and shows a bottom sheet for one trip item according to its business type, passing it the
 * caller's action callback and an argument bundle. init() maps the businessType string to a
 * BusinessType constant, builds the matching sheet, attaches the listener and arguments, then
 * shows it on the given fragment manager. The bundle is built from constructor values, so each
 * instance describes a single row of a single trip.
 */
package co.belrario.play.homepage.mapping

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.bottomsheet.DomesticBusBottomSheet
import co.belrario.play.homepage.bottomsheet.DomesticFlightBottomSheet
import co.belrario.play.homepage.bottomsheet.DomesticTrainBottomSheet
import co.belrario.play.homepage.bottomsheet.HotelBottomSheet
import co.belrario.play.homepage.bottomsheet.InternationalFlightBottomSheet
import co.belrario.play.homepage.bottomsheet.TrainPackageTripBottomSheet
import co.belrario.play.homepage.interfaces.ICallbackActionTripModal
import co.belrario.play.room.model.TripItem as TicketDetail

/**
 * Of rowItem, the sheets only learn whether it is zero or not, as the return-trip flag.
 */
class MyTripModalController(
    private val rowItem: Int,
    private val isRoundedTrip: Boolean,
    val businessType: String?,
    val ticketDetail: TicketDetail?,
    private val orderStatusName: String,
    val orderType: String?,
    private val supportFragmentManager: FragmentManager,
    private val iCallbackActionTripModal: ICallbackActionTripModal
) {

    fun init() {
        // A null businessType shows nothing. A non-null value must match a BusinessType constant
        // name exactly, because valueOf throws IllegalArgumentException otherwise, so "Hotel"
        // works but "hotel" throws.
        businessType?.let {
            when(BusinessType.valueOf(it)) {
                BusinessType.DomesticFlight -> {
                    // The listener and arguments are set inside apply before show, so the sheet
                    // has both when it is first attached.
                    val bottomSheet = DomesticFlightBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)

                }
                BusinessType.DomesticTrain -> {
                    val bottomSheet = DomesticTrainBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)

                }
                BusinessType.InternationalFlight -> {
                    val bottomSheet = InternationalFlightBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)

                }
                BusinessType.DomesticBus -> {
                    val bottomSheet = DomesticBusBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)

                }
                BusinessType.Hotel -> {
                    val bottomSheet = HotelBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)

                }
                BusinessType.TrainPackage -> {
                    val bottomSheet = TrainPackageTripBottomSheet().apply {
                        setListener(iCallbackActionTripModal)
                        arguments = getBottomSheetBundle(rowItem, isRoundedTrip, orderStatusName)
                    }
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                }
                else -> {}
            }

        }

    }

    /**
     * rowItem, isRounded and orderStatusName arrive as parameters, but ticketDetail and orderType
     * are read from the class fields. Every sheet built in init receives the same five keys.
     */
    private fun getBottomSheetBundle(
        rowItem: Int,
        isRounded: Boolean,
        orderStatusName: String
    ): Bundle {
        return Bundle().apply {
            putSerializable("trip_detail_key", ticketDetail)
            putString("order_type_name_key", orderType)
            putBoolean("is_rounded_trip_key", isRounded)
            // Any row other than the first counts as the return leg: rowItem 0 gives false, and
            // rowItem 1 gives true.
            putBoolean("is_return_trip_key", rowItem != 0)
            putString("order_status_name_key", orderStatusName)
        }
    }
}
