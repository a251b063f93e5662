/*
 * A single-method callback that receives a HotelSearchParam, which may be null.
 */
package co.belrario.play.internationalhotel.listener

import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam

interface ICallbackSetupHotelDetailService{
    fun iCallbackSetupHotelDetailService(hotelSearchParam: HotelSearchParam?)
}
