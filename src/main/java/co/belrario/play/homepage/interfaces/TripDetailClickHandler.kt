package co.belrario.play.homepage.interfaces

/** Clicks of the trip detail cards, handled by BaseTripDetailFragment. */
interface TripDetailClickHandler {
    fun onAddToCalendarClick(isReturn: Boolean)
    fun onAddressClick()
    fun onCallSupportClick()
}
