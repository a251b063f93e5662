/*
 * Fills one hotel room row. The title is the room name with the meal plan in parentheses, and the
 * lead line is the first passenger's name from getPassengerFullName. The phone number is shown
 * with Persian digits through NumberFormatUtils.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.HotelRoomItemBinding as AdapterHotelRoomItemBinding
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult.Passenger
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult.Room as Room_
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

class HotelRoomViewHolder(private val adapterHotelRoomItemBinding: AdapterHotelRoomItemBinding) :
    RecyclerView.ViewHolder(adapterHotelRoomItemBinding.root) {

    fun bind(room: Room_, phone_number: String, mealPlan: String) {
        with(adapterHotelRoomItemBinding) {
            room.apply {
                // For example, roomName "Double" and mealPlan "Breakfast" give "Double
                // (Breakfast)". Locale.ENGLISH keeps the formatting independent of the device
                // locale.
                roomTitle.text = String.format(Locale.ENGLISH, "%s (%s)", roomName, mealPlan)
                // Each room needs at least one passenger, because indexing an empty list throws.
                roomLead.text = getPassengerFullName(passengers[0])
                phoneNumber.text = NumberFormatUtils.toPersianDigits(phone_number)
            }
        }
    }

    private fun getPassengerFullName(passenger: Passenger): String {
        // Uses title, first and last name when both names are present, otherwise title with
        // whichever name exists, and an empty string when neither exists. For example, "Mr",
        // "John", "" gives "Mr John".
        return if (
            !passenger.firstName.isNullOrEmpty() && !passenger.lastName.isNullOrEmpty()
        )
            String.format(
                Locale.ENGLISH,
                "%s %s %s",
                passenger.title,
                passenger.firstName,
                passenger.lastName
            )
        else if (!passenger.firstName.isNullOrEmpty())
            String.format(Locale.ENGLISH, "%s %s", passenger.title, passenger.firstName)
        else if (!passenger.lastName.isNullOrEmpty())
            String.format(Locale.ENGLISH, "%s %s", passenger.title, passenger.lastName)
        else ""
    }
}
