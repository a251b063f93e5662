/*
 * Converts an OrderRefundStatus to and from a JSON string, creating a new default Gson on each
 * call, so no configuration is shared between calls.
 */
package co.belrario.play.room.converter;

import co.belrario.play.helper.retrofit.refund.OrderRefundStatus;

import com.google.gson.Gson;

public class ModelJson {
    public static OrderRefundStatus fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, OrderRefundStatus.class);
    }
    public static String toJson(OrderRefundStatus orderRefundStatus) {
        Gson gson = new Gson();
        return gson.toJson(orderRefundStatus);
    }
}
