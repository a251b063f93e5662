package co.belrario.play.homepage.model

/** The stations and the facilities of a train trip's legs, shown by the route detail card. */
data class RouteDetailModel(
    var departingCityList: String? = null,
    var returningCityList: String? = null,
    var departingSecondaryText: String? = null,
    var returningSecondaryText: String? = null,
    var isRoundTrip: Boolean = false
)
