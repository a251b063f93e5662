package co.belrario.play.global.enums

import co.belrario.play.R
import co.belrario.play.domesticflight.enums.SortType2
import co.belrario.play.train.model.Order
import co.belrario.play.train.model.Sort
import co.belrario.play.train.model.SortBy

/**
 * The rows of the results' sort menu (SortMenuUtil): the shown title, a check icon on the selected
 * row, and the sort each row applies to the flight and bus lists (type) and to the train list
 * (sortType).
 */
enum class SortTypeMenuItem(val title: String, val icon: Int?, val type: SortType2, val sortType: Sort) {
    DEFAULT("پیش‌فرض", null, SortType2.Default, Sort(SortBy.Default, null)),
    DEFAULT_SELECTED("پیش‌فرض", R.drawable.ic_done_24dp, SortType2.Default, Sort(SortBy.Default, null)),
    ASCEND_DEPARTURE_TIME("زودترین پرواز", null, SortType2.AscendDepartureTime, Sort(SortBy.DepartureTime, Order.Ascend)),
    ASCEND_DEPARTURE_TIME_SELECTED("زودترین پرواز", R.drawable.ic_done_24dp, SortType2.AscendDepartureTime, Sort(SortBy.DepartureTime, Order.Ascend)),
    ASCEND_DEPARTURE_MOVE_TIME("زودترین حرکت", null, SortType2.AscendDepartureTime, Sort(SortBy.DepartureTime, Order.Ascend)),
    ASCEND_DEPARTURE_MOVE_TIME_SELECTED("زودترین حرکت", R.drawable.ic_done_24dp, SortType2.AscendDepartureTime, Sort(SortBy.DepartureTime, Order.Ascend)),
    ASCEND_PRICE("کمترین قیمت", null, SortType2.AscendPrice, Sort(SortBy.Price, Order.Ascend)),
    ASCEND_PRICE_SELECTED("کمترین قیمت", R.drawable.ic_done_24dp, SortType2.AscendPrice, Sort(SortBy.Price, Order.Ascend)),
    DESCEND_PRICE("بیشترین قیمت", null, SortType2.DescendPrice, Sort(SortBy.Price, Order.Descend)),
    DESCEND_PRICE_SELECTED("بیشترین قیمت", R.drawable.ic_done_24dp, SortType2.DescendPrice, Sort(SortBy.Price, Order.Descend))
}
