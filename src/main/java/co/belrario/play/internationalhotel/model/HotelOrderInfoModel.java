package co.belrario.play.internationalhotel.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * Answer of InternationalHotelApi.getHotelOrderInfo (the server envelope). No caller reads it.
 */
public class HotelOrderInfoModel extends BaseResponse {
}
