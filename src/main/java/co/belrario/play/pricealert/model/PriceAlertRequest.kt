package co.belrario.play.pricealert.model

import co.belrario.play.global.enums.BusinessType

/** What a result list hands over when its price alert is tapped: the route, its dates and lowest price. */
class PriceAlertRequest {
    var origin: String? = null
    var destination: String? = null
    var originName: String? = null
    var destinationName: String? = null
    var departureDate: String = ""
    var returnDate: String = ""
    var price: Long = 0
    var adultCount: Int = 1
    var childCount: Int = 0
    var routeType: String? = null
    var businessType: BusinessType = BusinessType.DomesticFlight
}
