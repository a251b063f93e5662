package co.belrario.play.global.model;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/** The answer to an order's notification contact update (success or error only). */
public class UpdateNotificationModel extends BaseResponse {
}
