package co.belrario.play.homepage.model

/** The stations and the facilities of a train trip's legs, shown by the route detail card. */
data class RouteDetailModel(
    var departingCityList: String? = null,
    var returningCityList: String? = null,
    var departingSecondaryText: String? = null,
    var returningSecondaryText: String? = null,
    var isRoundTrip: Boolean = false
) {
    var stationDepart: String? get() = departingCityList; set(value) { departingCityList = value }
    var stationReturn: String? get() = returningCityList; set(value) { returningCityList = value }
    var facilityDepart: String? get() = departingSecondaryText; set(value) { departingSecondaryText = value }
    var facilityReturn: String? get() = returningSecondaryText; set(value) { returningSecondaryText = value }

    fun setRound(round: Boolean) { isRoundTrip = round }
}
