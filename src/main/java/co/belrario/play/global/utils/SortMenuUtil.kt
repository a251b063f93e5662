/*
 * Builds the sort option lists for domestic flights, buses and trains, and shows a list in a
 * dropdown popup under an anchor view. Each companion builder returns four items in a fixed order.
 * For the item that matches the current sort, it uses the _SELECTED variant instead of the plain
 * one. Subclasses implement onClick, and showCategoryMenu passes it to the popup as the item
 * callback, so a tap in the list reaches the subclass.
 */
package co.belrario.play.global.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import co.belrario.play.domesticflight.enums.SortType2 as SortType
import co.belrario.play.global.enums.SortTypeMenuItem
import co.belrario.play.train.model.Order
import co.belrario.play.train.model.Sort
import co.belrario.play.train.model.SortBy
import co.belrario.play.utils.AppUtils
import java.util.LinkedList

abstract class SortMenuUtil {

    /**
     * The height is computed from the item count, not measured, at 40 dp per row: four items give
     * dpToPixels(160). The window is returned so the caller can dismiss it later.
     */
    fun showCategoryMenu(context: Context, anchor: View, menuItems: MutableList<SortTypeMenuItem>): SortPopupWindow {
        val popup = SortPopupWindow(context, menuItems) { onClick(it) }
        popup.height = AppUtils.dpToPixels(menuItems.size * 40)
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background, together with outside-touchable and focusable, lets the popup
        // close when the user touches outside it or presses back.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        // Elevation exists on PopupWindow only from API 21, so older devices show the popup
        // without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.elevation = 100f
        }
        popup.showAsDropDown(anchor)
        return popup
    }

    /**
     * Receives the tapped item exactly as it appears in the list, so it may be either the plain or
     * the _SELECTED variant.
     */
    abstract fun onClick(sortTypeMenuItem: SortTypeMenuItem)

    companion object {
        // The order is default, departure time, ascending price, descending price. For example,
        // AscendPrice gives DEFAULT, ASCEND_DEPARTURE_TIME, ASCEND_PRICE_SELECTED, DESCEND_PRICE.
        fun getDomesticFlightSortItems(currentSort: SortType): MutableList<SortTypeMenuItem> {
            val sortedTypeList: MutableList<SortTypeMenuItem> = LinkedList<SortTypeMenuItem>()

            sortedTypeList.add(
                if (currentSort == SortType.Default) SortTypeMenuItem.DEFAULT_SELECTED
                else SortTypeMenuItem.DEFAULT
            )

            sortedTypeList.add(
                if (currentSort == SortType.AscendDepartureTime) SortTypeMenuItem.ASCEND_DEPARTURE_TIME_SELECTED
                else SortTypeMenuItem.ASCEND_DEPARTURE_TIME
            )

            sortedTypeList.add(
                if (currentSort == SortType.AscendPrice) SortTypeMenuItem.ASCEND_PRICE_SELECTED
                else SortTypeMenuItem.ASCEND_PRICE
            )

            sortedTypeList.add(
                if (currentSort == SortType.DescendPrice) SortTypeMenuItem.DESCEND_PRICE_SELECTED
                else SortTypeMenuItem.DESCEND_PRICE
            )

            return sortedTypeList
        }

        // Same order and matching as the flight list, except that the departure row uses the
        // ASCEND_DEPARTURE_MOVE_TIME items.
        fun getBusSortItems(currentSort: SortType): MutableList<SortTypeMenuItem> {

            val sortedTypeList: MutableList<SortTypeMenuItem> = LinkedList<SortTypeMenuItem>()

            sortedTypeList.add(
                if (currentSort == SortType.Default) SortTypeMenuItem.DEFAULT_SELECTED
                else SortTypeMenuItem.DEFAULT
            )

            sortedTypeList.add(
                if (currentSort == SortType.AscendDepartureTime) SortTypeMenuItem.ASCEND_DEPARTURE_MOVE_TIME_SELECTED
                else SortTypeMenuItem.ASCEND_DEPARTURE_MOVE_TIME
            )

            sortedTypeList.add(
                if (currentSort == SortType.AscendPrice) SortTypeMenuItem.ASCEND_PRICE_SELECTED
                else SortTypeMenuItem.ASCEND_PRICE
            )

            sortedTypeList.add(
                if (currentSort == SortType.DescendPrice) SortTypeMenuItem.DESCEND_PRICE_SELECTED
                else SortTypeMenuItem.DESCEND_PRICE
            )

            return sortedTypeList
        }

        // Train lists put descending price before ascending price. A null sort marks only the
        // default item as selected.
        fun getTrainSortItems(sort: Sort?): MutableList<SortTypeMenuItem> {
            val sortedTypeList: MutableList<SortTypeMenuItem> = LinkedList<SortTypeMenuItem>()

            // Default is selected when sort or sortBy is null, when sortBy is Default, or when any
            // other sortBy has a null order. So Price with a null order selects no price item,
            // while DepartureTime with a null order marks both default and departure as selected.
            sortedTypeList.add(
                if (sort?.sortBy == SortBy.Default || sort?.sortBy == null || (sort.sortBy != SortBy.Default && sort.order == null))
                    SortTypeMenuItem.DEFAULT_SELECTED
                else SortTypeMenuItem.DEFAULT
            )

            // Departure time is matched on sortBy alone, whatever the order is.
            sortedTypeList.add(
                if (sort?.sortBy == SortBy.DepartureTime) SortTypeMenuItem.ASCEND_DEPARTURE_MOVE_TIME_SELECTED
                else SortTypeMenuItem.ASCEND_DEPARTURE_MOVE_TIME
            )

            sortedTypeList.add(
                if (sort?.sortBy == SortBy.Price && sort.order == Order.Descend) SortTypeMenuItem.DESCEND_PRICE_SELECTED
                else SortTypeMenuItem.DESCEND_PRICE
            )

            sortedTypeList.add(
                if (sort?.sortBy == SortBy.Price && sort.order == Order.Ascend) SortTypeMenuItem.ASCEND_PRICE_SELECTED
                else SortTypeMenuItem.ASCEND_PRICE
            )

            return sortedTypeList
        }
    }
}
