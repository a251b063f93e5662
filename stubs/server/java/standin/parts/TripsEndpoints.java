package standin.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * Refunds of the signed-in user's orders: the enquiry (what each passenger of the order would get
 * back, the order's price less a tenth as penalty, shared among its passengers) and the request,
 * which marks the chosen passengers' tickets as under review in the order.
 */
public final class TripsEndpoints implements Part {
    private static final double PENALTY = 0.1;

    @Override
    public void register(Router router, Store store) {
        router.on("GET", "api/v1/profile/refunds/enquiry/{orderId}", r -> {
            JsonObject order = mine(store, r, r.path("orderId"));
            if (order == null) return Reply.error(404, "سفارش پیدا نشد");
            synchronized (order) {
                return Reply.ok(enquiry(order, r.query("providerId")));
            }
        });
        router.on("POST", "api/v1/profile/refunds", r -> {
            JsonObject body = r.json();
            JsonObject order = mine(store, r, body.has("orderId") ? body.get("orderId").getAsString() : null);
            if (order == null) return Reply.error(404, "سفارش پیدا نشد");
            JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
            if (items.size() == 0) return Reply.error(400, "مسافری برای استرداد انتخاب نشده است");
            synchronized (order) {
                JsonObject refunds = order.has("refunds") ? order.getAsJsonObject("refunds") : new JsonObject();
                for (JsonElement item : items) {
                    String code = item.getAsJsonObject().get("referenceCode").getAsString();
                    if (!codes(order).contains(code)) return Reply.error(400, "کد مرجع نامعتبر است");
                    if (refunds.has(code)) return Reply.error(409, "برای این بلیت درخواست استرداد ثبت شده است");
                }
                for (JsonElement item : items) refunds.addProperty(item.getAsJsonObject().get("referenceCode").getAsString(), "UnderReview");
                order.add("refunds", refunds);
                order.addProperty("refundMethod", body.has("refundPaymentMethod") ? body.get("refundPaymentMethod").getAsString() : null);
                JsonObject result = new JsonObject();
                result.add("userUniqueNumber", store.user(r).get("userUniqueNumber"));
                result.addProperty("orderId", order.get("orderId").getAsLong());
                result.addProperty("creationMethod", "Mobile");
                result.addProperty("refundRequestId", store.nextId());
                result.addProperty("creationTime", LocalDateTime.now().withNano(0).toString());
                return Reply.ok(result);
            }
        });
    }

    private static JsonObject mine(Store store, Request r, String orderId) {
        JsonObject user = store.user(r);
        JsonObject order = orderId == null ? null : store.orders.get(orderId);
        return user == null || order == null || !HomepageEndpoints.owns(user, order) ? null : order;
    }

    /** The order's passengers, or the order itself as one ticket when it lists none. */
    private static JsonArray passengers(JsonObject order) {
        JsonArray list = order.has("passengers") && order.get("passengers").isJsonArray() ? order.getAsJsonArray("passengers") : new JsonArray();
        if (list.size() == 0) list.add(new JsonObject());
        return list;
    }

    private static java.util.List<String> codes(JsonObject order) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        JsonArray list = passengers(order);
        for (int i = 0; i < list.size(); i++) codes.add(order.get("orderId").getAsString() + "-" + (i + 1));
        return codes;
    }

    /** The order's product as the refund answer names it (Bus, Train, DomesticFlight, InternationalFlight, InternationalHotel). */
    private static String product(JsonObject order) {
        StringBuilder kind = new StringBuilder();
        for (String k : new String[]{"businessType", "orderType", "product"}) {
            if (order.has(k) && order.get(k).isJsonPrimitive()) kind.append(order.get(k).getAsString().toLowerCase(java.util.Locale.ROOT)).append(' ');
        }
        // an order of the basket: its first item's product
        JsonElement items = order.get("items");
        if (items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0 && items.getAsJsonArray().get(0).isJsonObject()
                && items.getAsJsonArray().get(0).getAsJsonObject().has("product")) {
            kind.append(items.getAsJsonArray().get(0).getAsJsonObject().get("product").getAsString().toLowerCase(java.util.Locale.ROOT));
        }
        String k = kind.toString();
        if (k.contains("bus") || order.has("companyName")) return "Bus";
        if (k.contains("train")) return "Train";
        if (k.contains("hotel")) return "InternationalHotel";
        if (k.contains("international")) return "InternationalFlight";
        return "DomesticFlight";
    }

    private static JsonObject enquiry(JsonObject order, String providerId) {
        JsonArray list = passengers(order);
        long paid = order.has("paidAmount") ? order.get("paidAmount").getAsLong() : order.has("totalPrice") ? order.get("totalPrice").getAsLong() : 0;
        long each = paid / list.size(), penalty = Math.round(each * PENALTY);
        JsonObject refunds = order.has("refunds") ? order.getAsJsonObject("refunds") : new JsonObject();
        JsonArray passengers = new JsonArray();
        java.util.List<String> codes = codes(order);
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i).getAsJsonObject();
            JsonObject info = new JsonObject();
            for (String k : new String[]{"title", "name", "lastName", "namePersian", "lastNamePersian"}) if (p.has(k)) info.add(k, p.get(k));
            JsonObject item = new JsonObject();
            if (info.size() > 0) item.add("passengerInformation", info);
            String code = codes.get(i);
            item.addProperty("referenceCode", code);
            item.addProperty("isRefundable", !refunds.has(code));
            item.addProperty("paidAmount", each);
            item.addProperty("totalPenaltyAmount", refunds.has(code) ? 0 : penalty);
            item.addProperty("refundableAmount", refunds.has(code) ? 0 : each - penalty);
            if (refunds.has(code)) item.addProperty("refundStatus", refunds.get(code).getAsString());
            passengers.add(item);
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("providerId", providerId);
        trip.addProperty("productProviderType", product(order));
        for (String k : new String[]{"origin", "originName", "destination", "destinationName", "providerCode", "providerName", "providerLogo", "departureDateTime"}) {
            if (order.has(k)) trip.add(k, order.get(k));
        }
        if (order.has("originCityName")) trip.add("originName", order.get("originCityName"));
        if (order.has("destinationCityName")) trip.add("destinationName", order.get("destinationCityName"));
        if (order.has("companyName")) trip.add("providerName", order.get("companyName"));
        if (order.has("companyCode")) trip.add("providerCode", order.get("companyCode"));
        if (order.has("gregorianDepartureDateTime")) trip.add("departureDateTime", order.get("gregorianDepartureDateTime"));
        trip.add("items", passengers);
        JsonArray trips = new JsonArray();
        trips.add(trip);
        JsonArray methods = new JsonArray();
        methods.add("UserAccount");
        methods.add("BankGateway");
        JsonObject result = new JsonObject();
        result.add("allowedRefundPaymentMethods", methods);
        result.add("items", trips);
        return result;
    }
}
