package co.belrario.play.helper.retrofit.response.pricealert;

import co.belrario.play.helper.retrofit.common.BaseResponse;

/** The answer to a confirmed one-time code (success or its error). */
public class PriceAlertMobileOtpConfirmResponse extends BaseResponse {
}
