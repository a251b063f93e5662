package co.belrario.play.helper.retrofit.hotel;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/**
 * Represents a hotel API response whose payload is empty.
 */
public class HotelEmptyResponse extends BaseResponse {
    /**
     * Has no fields, so Gson maps any JSON object onto it and keeps nothing.
     */
    public static class EmptyPayload {
    };
}
