package co.belrario.play.helper.retrofit.model.internationalhotel;

/**
 * Body of InternationalHotelApi.requestRoomOption. No caller builds one, so it carries no fields.
 */
public class RoomOptionInfo {
}
