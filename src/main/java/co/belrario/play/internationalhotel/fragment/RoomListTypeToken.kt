/*
 * A Gson type token that carries the generic room-list type for parsing.
 */
package co.belrario.play.internationalhotel.fragment

import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import com.google.gson.reflect.TypeToken

class RoomListTypeToken:TypeToken<List<HotelSearchParam.Room>>(){}
