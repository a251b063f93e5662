/*
 * Turns business and trip types into deep-link path segments; both lookups give matching kinds the
 * same segment, so Hotel becomes "hotel" from either function.
 */
package co.belrario.play.deeplink

import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.TripType

object DeepLinkConstants {
    fun businessTypeToPath(businessType: BusinessType): String {
        // With no else branch, a new BusinessType constant will not compile until it is mapped
        // here.
        return when(businessType) {
            BusinessType.DomesticFlight -> "domestic-flight"
            BusinessType.TrainPackage -> "train-package"
            BusinessType.DomesticTrain -> "train"
            BusinessType.DomesticBus -> "bus"
            BusinessType.Hotel -> "hotel"
            BusinessType.InternationalFlight -> "international-flight"
            BusinessType.Tour -> "tour"
            BusinessType.Unknown -> "unknown"
        }
    }

    fun tripTypeToPath(businessType: TripType): String {
        // No TripType maps to "train-package", so only businessTypeToPath can produce it.
        return when(businessType) {
            TripType.DomesticFlight -> "domestic-flight"
            TripType.DomesticTrain -> "train"
            TripType.DomesticBus -> "bus"
            TripType.InternationalFlight -> "international-flight"
            TripType.Hotel -> "hotel"
            TripType.Unknown -> "unknown"
        }
    }
}
