package co.belrario.play.train.sort

import co.belrario.play.helper.train.TrainOffer
import co.belrario.play.train.model.Order
import co.belrario.play.train.model.Sort
import co.belrario.play.train.model.SortBy

/** Sorts train offers: Default keeps the server's order, else by departure time or by price. */
object TrainSortUtil {

    fun sortTrains(sort: Sort?, trains: List<TrainOffer>): List<TrainOffer> =
        when (sort?.sortBy) {
            SortBy.DepartureTime -> trains.sortedBy { it.departureDateTime }
            SortBy.Price -> if (sort.order == Order.Descend) trains.sortedByDescending { it.cost } else trains.sortedBy { it.cost }
            else -> trains.toList()
        }
}
