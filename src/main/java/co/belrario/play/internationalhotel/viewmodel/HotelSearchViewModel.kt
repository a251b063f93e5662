/*
 * Holds the hotel search screen state as LiveData: the business type, extra parameters and search
 * parameters with rooms. setBusinessType swaps the helper behind the title, message, analytics
 * screen name and navigation action getters. Those getters use the domestic helper until it is
 * called. City suggestions and the destination keyword come from a shared repository instance.
 */
package co.belrario.play.internationalhotel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import co.belrario.play.internationalhotel.enums.HotelBusinessType
import co.belrario.play.internationalhotel.helper.BaseHotelSearchFragmentHelper
import co.belrario.play.internationalhotel.helper.DomesticHotelSearchFragmentHelper
import co.belrario.play.internationalhotel.helper.InternationalHotelSearchFragmentHelper
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams
import co.belrario.play.internationalhotel.model.Suggestion
import co.belrario.play.internationalhotel.repository.InternationalHotelCityRepository
import co.belrario.play.analytics2.ScreenTracker

class HotelSearchViewModel : ViewModel() {

    val businessTypeLiveData = MutableLiveData<HotelBusinessType>()
    val hotelExtraSearchParam: MutableLiveData<HotelExtraSearchParams> = MutableLiveData()
    private val repository = InternationalHotelCityRepository.getInstance()
    val hotelSearchParamsLiveData = MutableLiveData<HotelSearchParam>()
    private var hotelSearchFragmentHelper : BaseHotelSearchFragmentHelper = DomesticHotelSearchFragmentHelper()

    fun selectHotelExtraSearchParam(hotelExtraSearchParam: HotelExtraSearchParams) {
        this.hotelExtraSearchParam.value = hotelExtraSearchParam
    }

    fun setBusinessType(businessType: HotelBusinessType){
        // postValue delivers later on the main thread, but the helper swap below happens at once.
        // An observer of the new type therefore finds the helper already changed.
        businessTypeLiveData.postValue(businessType)
        when(businessType){
            HotelBusinessType.DOMESTIC -> hotelSearchFragmentHelper = DomesticHotelSearchFragmentHelper()
            HotelBusinessType.INTERNATIONAL -> hotelSearchFragmentHelper = InternationalHotelSearchFragmentHelper()
        }
    }

    fun setHotelSearchParams(hotelSearchParam: HotelSearchParam){
        hotelSearchParamsLiveData.value = hotelSearchParam
    }

    fun getCityList(filter: String): LiveData<DataWrapper<Suggestion>> {
        return repository.getCityList(filter)
    }

    fun getDomesticHotelCityList(filter: String): LiveData<DataWrapper<Suggestion>> = repository.getDomesticHotelCityList(filter)

    fun getDestinationName() = repository.getKeyword()

    fun getWebEngageScreenName(): ScreenTracker.SearchScreen {
        return hotelSearchFragmentHelper.getWebEngageScreenName()
    }

    fun getTitle() = hotelSearchFragmentHelper.getBusinessMessage()

    fun getActionIdToSearchCity() = hotelSearchFragmentHelper.getActionIdToSearchCity()

    fun getKeyword(): String {
        return hotelSearchFragmentHelper.getTitle()
    }

    /**
     * Removes the room in place without reassigning the LiveData value, so observers are not
     * notified. It returns null when no params are set or rooms is null. An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    fun deleteRoom(position:Int): HotelSearchParam.Room? {
        return hotelSearchParamsLiveData.value?.let {
            it.rooms?.removeAt(position)
        }
    }

    /**
     * Throws NullPointerException when no params have been set or their rooms list is null.
     */
    fun getRooms(): MutableList<HotelSearchParam.Room> {
        return hotelSearchParamsLiveData.value?.rooms!!
    }
}
