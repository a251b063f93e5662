package co.belrario.play.homepage.interfaces

/** What a trip's action sheet hands back to its list: open a detail, a calendar reminder added or removed. */
interface ICallbackActionTripModal {
    fun onICallbackActionDetail(deepLink: String)
    fun onICallbackAddToCalendar(message: String)
    fun onICallbackRemoveFromCalendar(message: String)

    fun onTicketViewRequested(deepLink: String) = onICallbackActionDetail(deepLink)
    fun showAddToCalendarMessage(message: String) = onICallbackAddToCalendar(message)
    fun showRemoveFromCalendarMessage(message: String) = onICallbackRemoveFromCalendar(message)
}
