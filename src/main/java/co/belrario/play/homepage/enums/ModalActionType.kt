/*
 * Every action a trip screen can offer, each holding the literal title shown on its row, a
 * drawable and a colour resource. Adapters render rows from these three fields, while screens such
 * as TicketTripBottomSheet switch on the constant to decide what a tap does. All constants share
 * one icon. The three calendar removals and the three refunds use the logout text colour; the
 * rest, including NON_REFUNDABLE, use the normal item colour.
 */
package co.belrario.play.homepage.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.belrario.play.R

/** An action offered for a trip (trip sheet rows, detail pop-up menu): its title, icon and title colour. */
enum class ModalActionType(val title: String, @DrawableRes val icon: Int, @ColorRes val textColor: Int) {
    /**
     * TicketTripBottomSheet shows either SHOW_TICKET or DOWNLOAD_TICKET, depending on whether the
     * ticket is already downloaded, and handles both the same way.
     */
    SHOW_TICKET("مشاهده بلیت", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    DOWNLOAD_TICKET("دریافت بلیت", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    SHARE_TICKET("اشتراک‌گذاری بلیت", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    SHOW_VOUCHER("مشاهده واچر", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    DOWNLOAD_VOUCHER("دریافت واچر", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    SHOW_DETAIL("جزئیات سفر", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    /**
     * ADD_TO_CALENDAR and REMOVE_FROM_CALENDAR are alternatives; TicketTripBottomSheet picks one
     * by isReminderAdded.
     */
    ADD_TO_CALENDAR("افزودن به تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    ADD_TO_CALENDAR_DEPARTURE("افزودن رفت به تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    ADD_TO_CALENDAR_RETURN("افزودن برگشت به تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    /**
     * The logout colour marks actions that undo something: every calendar removal and every refund
     * below it.
     */
    REMOVE_FROM_CALENDAR("حذف از تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    REMOVE_FROM_CALENDAR_DEPARTURE("حذف رفت از تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    REMOVE_FROM_CALENDAR_RETURN("حذف برگشت از تقویم", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    NAVIGATE_HOTEL("مسیریابی تا هتل", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    NAVIGATE_AIRPORT("مسیریابی تا فرودگاه", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    NAVIGATE_TO_ORIGIN_AIRPORT("مسیریابی تا فرودگاه مبدا", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    NAVIGATE_TO_DESTINATION_AIRPORT("مسیریابی تا فرودگاه مقصد", R.drawable.home_ic_profile_item, R.color.home_profile_item_text),
    REFUND("استرداد", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    REFUND_DEPARTURE("استرداد رفت", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    REFUND_RETURN("استرداد برگشت", R.drawable.home_ic_profile_item, R.color.home_profile_logout_text),
    NON_REFUNDABLE("غیرقابل استرداد", R.drawable.home_ic_profile_item, R.color.home_profile_item_text)
}
