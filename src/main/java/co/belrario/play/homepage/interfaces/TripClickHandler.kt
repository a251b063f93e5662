package co.belrario.play.homepage.interfaces

/**
 * Taps on a row of the trip lists: the card (its detail), a long press and the "more" button (the
 * action sheet). isReturn tells the return leg's row from the departure's. The rows call these
 * under several names, joined below.
 */
interface TripClickHandler {
    fun cardItemClick(position: Int, isReturn: Boolean)
    fun cardItemLongClick(position: Int, isReturn: Boolean): Boolean
    fun actionMoreClick(position: Int, isReturn: Boolean)

    fun onItemClick(position: Int, isBacketTrip: Boolean) = cardItemClick(position, isBacketTrip)
    fun onItemDetailsClick(position: Int, isBacketTrip: Boolean) = cardItemClick(position, isBacketTrip)
    fun onRowDetailsClick(position: Int, isBacketTrip: Boolean) = cardItemClick(position, isBacketTrip)
    fun onItemLongClick(position: Int, isBacketTrip: Boolean) = cardItemLongClick(position, isBacketTrip)
    fun onRowLongClick(position: Int, isBacketTrip: Boolean) = cardItemLongClick(position, isBacketTrip)
    fun onActionMoreClick(position: Int, isBacketTrip: Boolean) = actionMoreClick(position, isBacketTrip)
    fun onMoreClick(position: Int, isBacketTrip: Boolean) = actionMoreClick(position, isBacketTrip)
    fun onRowClick(position: Int, isBacketTrip: Boolean) = actionMoreClick(position, isBacketTrip)
}
