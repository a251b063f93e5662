/*
 * Single-method callback that delivers one DomesticFlightRefundReasons object to its implementer.
 */
package co.belrario.play.global.callback;

import co.belrario.play.global.model.DomesticFlightRefundReasons;

public interface RefundReasonsCallback {
    void onRefundReasons(DomesticFlightRefundReasons refundReasons);
}
