package co.belrario.play.internationalhotel.bottomsheet

import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam

/**
 * The guests sheet of one hotel room: it opens on the room's adults and children (with their
 * ages) and hands back a new room with the chosen counts and child ages.
 */
class PassengerKindBottomSheet(
    private val title: String,
    private val room: HotelSearchParam.Room,
    private val onResult: (HotelSearchParam.Room) -> Unit
) : BaseHotelPassengerKindBottomSheet() {

    override fun getBusinessType(): BusinessType = BusinessType.Hotel

    override fun getTitle(): String = title

    override fun setPassengerCount() {
        adultCount = room.adults.size
        childCount = room.children.size
        room.children.forEachIndexed { index, age -> childAgeList.put(index, age) }
    }

    override fun sendSearchParams() {
        onResult(HotelSearchParam.Room().apply {
            adults = getAdultAgeList(adultCount)
            children = getChildAgeList(childCount)
        })
    }
}
