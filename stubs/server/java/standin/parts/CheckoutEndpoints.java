/*
 * Each handler that takes an order id runs inside withOrder, which answers 404 for an unknown id
 * and otherwise holds the order's lock while the handler reads or writes it. The payable amount is
 * paidAmount when it is set, else totalPrice, and applying or removing a discount rewrites both
 * discountAmount and paidAmount. Confirm moves an order from New to Confirmed. Finalized follows
 * when the balance covers the payable amount, or when status() next reads a Confirmed or Paid
 * order that the store marks paid. A wallet charge waits in a map until the gateway sees it paid,
 * then credits the user once.
 */
package standin.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;

/**
 * The basket's checkout, and what the checkout screens call for the order it made (Store.orders):
 * its details, discount codes, confirm, status, pay by bank / by account credit, the contact to
 * notify, the ticket (HTML or PDF); the wallet's charge; the country list; the push token of a
 * signed-in device. The bank gateway (GET bank/gateway) is billing: it answers unpaid, sending the app back
 * to its redirect URL with successful=false, unless a test has called Store.markPaid for the order
 * (or the charge id).
 * Order status: New, confirm makes it Confirmed; Finalized once paid (by the bank or the credit).
 */
public final class CheckoutEndpoints implements Part {
    private static final String ORDER = "api/v1/coordinator/order/{orderId}";
    private final Map<String, JsonObject> charges = new ConcurrentHashMap<>();

    @Override
    public void register(Router router, Store store) {
        JsonObject data = store.load("checkout");

        // The basket's checkout makes its unpaid order (Store.checkout), with what the request adds
        // (contact, passengers…).
        router.on("POST", "api/v2/coordinator/basket/{basketId}/checkout", r -> {
            JsonObject order = store.checkout(r.path("basketId"), store.user(r));
            if (order == null) return Reply.error(404, "سبد خرید پیدا نشد");
            for (Map.Entry<String, JsonElement> field : r.json().entrySet()) {
                if (!order.has(field.getKey())) order.add(field.getKey(), field.getValue());
            }
            JsonObject result = new JsonObject();
            result.add("orderId", order.get("orderId"));
            return Reply.ok(result);
        });

        router.on("GET", ORDER + "/", r -> withOrder(store, r, o -> Reply.ok(detail(o))));

        router.on("PUT", ORDER + "/discounts/{code}", r -> withOrder(store, r, o -> {
            if (store.tooManyRequests) return Reply.error(429, "Too many requests");
            JsonObject code = discount(data, r.path("code"));
            if (code == null) return Reply.error(400, "کد تخفیف معتبر نیست");
            JsonObject result = new JsonObject();
            if (code.has("confirmRequired") && code.get("confirmRequired").getAsBoolean()) {
                result.addProperty("discountAmount", 0);
                result.addProperty("confirmRequired", true);
                return Reply.ok(result);
            }
            result.addProperty("discountAmount", applyDiscount(o, code));
            result.addProperty("confirmRequired", false);
            return Reply.ok(result);
        }));

        router.on("PUT", ORDER + "/discounts/{code}/confirm", r -> withOrder(store, r, o -> {
            JsonObject code = discount(data, r.path("code"));
            if (code == null || !code.has("confirmationCode")
                    || !code.get("confirmationCode").getAsString().equals(r.query("confirmationCode"))) {
                return Reply.error(400, "کد تایید معتبر نیست");
            }
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            result.addProperty("discountAmount", applyDiscount(o, code));
            result.addProperty("totalPrice", total(o));
            result.addProperty("paidAmount", payable(o));
            return Reply.ok(result);
        }));

        router.on("DELETE", ORDER + "/discounts", r -> withOrder(store, r, o -> {
            o.addProperty("discountAmount", 0);
            o.addProperty("paidAmount", total(o));
            return Reply.ok(null);
        }));

        router.on("POST", ORDER + "/confirm", r -> withOrder(store, r, o -> {
            if (!"New".equals(status(store, o))) return Reply.error(409, "سفارش قبلا تایید شده است");
            o.addProperty("status", "Confirmed");
            return Reply.ok(null);
        }));

        router.on("GET", ORDER + "/status", r -> withOrder(store, r, o -> Reply.ok(status(store, o))));

        router.on("PUT", ORDER + "/notification", r -> withOrder(store, r, o -> {
            o.add("notification", r.json());
            return Reply.ok(null);
        }));

        router.on("POST", ORDER + "/pay-by-bank", r -> withOrder(store, r, o -> {
            if (!"Confirmed".equals(status(store, o))) return Reply.error(400, "سفارش تایید نشده است");
            JsonObject result = new JsonObject();
            result.addProperty("bankUrl", gateway(store, "orderId", id(o), redirect(r)));
            return Reply.ok(result);
        }));

        router.on("POST", ORDER + "/pay-by-bank-and-account", r -> withOrder(store, r, o -> {
            JsonObject user = store.user(r);
            if (user == null) return Reply.error(401, "Unauthorized");
            if (!"Confirmed".equals(status(store, o))) return Reply.error(400, "سفارش تایید نشده است");
            JsonObject result = new JsonObject();
            synchronized (user) {
                long balance = balance(user);
                if (balance >= payable(o)) {
                    user.addProperty("balance", balance - payable(o));
                    o.addProperty("status", "Finalized");
                    result.addProperty("transactionStatus", "Finalized");
                } else {
                    result.addProperty("transactionStatus", "Pending");
                    result.addProperty("bankUrl", gateway(store, "orderId", id(o), redirect(r)));
                }
            }
            return Reply.ok(result);
        }));

        router.on("GET", ORDER + "/tickets/{kind}", r -> withOrder(store, r, o -> ticket(store, r, o)));
        router.on("GET", "api/v2/coordinator/order/{orderId}/tickets/{kind}", r -> withOrder(store, r, o -> ticket(store, r, o)));

        router.on("PUT", "api/v1/profile/account/balance/charge", r -> {
            JsonObject user = store.user(r);
            if (user == null) return Reply.error(401, "Unauthorized");
            JsonObject body = r.json();
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            if (amount <= 0) return Reply.error(400, "مبلغ را وارد کنید");
            String chargeId = String.valueOf(store.nextId());
            JsonObject charge = new JsonObject();
            charge.addProperty("amount", amount);
            charge.add("user", user);
            charges.put(chargeId, charge);
            JsonObject result = new JsonObject();
            result.addProperty("bankUrl", gateway(store, "chargeId", chargeId, body.has("redirectUrl") ? body.get("redirectUrl").getAsString() : ""));
            return Reply.ok(result);
        });

        // The bank's page: sends the browser back to the app's redirect URL (link "return") with the outcome.
        router.on("GET", "bank/gateway", r -> {
            String redirect = r.query("redirect") == null ? "" : r.query("redirect");
            String id = r.query("orderId") != null ? r.query("orderId") : r.query("chargeId");
            boolean paid = id != null && store.isPaid(id);
            long amount = 0;
            if (r.query("chargeId") != null) {
                JsonObject charge = charges.get(id);
                if (charge == null) return Reply.error(404, "no such charge");
                amount = charge.get("amount").getAsLong();
                if (paid && charges.remove(id) != null) {
                    JsonObject user = charge.getAsJsonObject("user");
                    synchronized (user) {
                        user.addProperty("balance", balance(user) + amount);
                    }
                }
            } else {
                JsonObject o = id == null ? null : store.orders.get(id);
                if (o == null) return Reply.error(404, "no such order");
                amount = payable(o);
            }
            String back = redirect + (redirect.contains("?") ? "&" : "?") + "successful=" + paid
                    + "&amount=" + amount + "&reserveNumber=" + id;
            String href = back.replace("&", "&amp;").replace("\"", "&quot;");
            return Reply.raw(200, "<html><body><a id=\"return\" href=\"" + href + "\">بازگشت به برنامه</a>"
                    + "<script>location.replace(document.getElementById('return').href)</script></body></html>",
                    "text/html; charset=utf-8");
        });

        router.on("GET", "api/v1/basic-info/countries", r -> Reply.ok(data.getAsJsonArray("countries")));

        // A push token of the signed-in user's device (MessagingServices.onNewToken): kept on the user,
        // with the session token its PrivateKey carried.
        router.on("POST", "api/DeviceToken", r -> {
            JsonObject user = store.user(r);
            JsonObject body = r.json();
            if (user == null || !body.has("DeviceToken")) return Reply.error(401, "Unauthorized");
            synchronized (user) {
                user.add("deviceToken", body.get("DeviceToken"));
                user.add("deviceTokenKey", body.get("PrivateKey"));
            }
            return Reply.ok(null);
        });
    }

    private interface OrderHandler {
        Reply handle(JsonObject order);
    }

    private static Reply withOrder(Store store, Request r, OrderHandler handler) {
        JsonObject order = store.orders.get(r.path("orderId"));
        if (order == null) return Reply.error(404, "سفارش پیدا نشد");
        synchronized (order) {
            return handler.handle(order);
        }
    }

    /**
     * The order as the products' order-detail models read it: the order's fields (orderId,
     * totalPrice, status…) with paidAmount, and "items" holding each basket entry's own item (the
     * flight, bus, room… the product's basket call sent), "passengers" the items' passengers (each
     * once: the legs of one trip carry the same ones).
     */
    static JsonObject detail(JsonObject order) {
        JsonObject d = order.deepCopy();
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        com.google.gson.JsonArray passengers = new com.google.gson.JsonArray();
        if (order.has("items")) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonElement item = e.isJsonObject() && e.getAsJsonObject().has("item") ? e.getAsJsonObject().get("item") : e;
                items.add(item);
                if (item.isJsonObject() && item.getAsJsonObject().has("passengers")) {
                    for (JsonElement p : item.getAsJsonObject().getAsJsonArray("passengers")) if (!passengers.contains(p)) passengers.add(p);
                }
            }
        }
        d.add("items", items);
        if (!d.has("passengers")) d.add("passengers", passengers);
        d.addProperty("paidAmount", payable(order));
        d.addProperty("status", order.has("status") ? order.get("status").getAsString() : "New");
        d.addProperty("discountUsed", order.has("discountAmount") && order.get("discountAmount").getAsLong() > 0);
        if (!d.has("redeemableScores")) {
            // No loyalty scheme here: nothing to redeem.
            JsonObject scores = new JsonObject();
            scores.addProperty("isVisibleBox", false);
            scores.addProperty("isEnable", false);
            scores.addProperty("totalScores", 0);
            scores.addProperty("redeemableScores", 0);
            scores.addProperty("redeemableAmount", 0);
            d.add("redeemableScores", scores);
        }
        return d;
    }

    private static String id(JsonObject order) {
        return order.get("orderId").getAsString();
    }

    /** New until confirmed; Finalized once the bank (a test's markPaid) or the credit paid it. */
    private static String status(Store store, JsonObject order) {
        String status = order.has("status") ? order.get("status").getAsString() : "New";
        if (store.isPaid(id(order)) && ("Confirmed".equals(status) || "Paid".equals(status))) {
            status = "Finalized";
            order.addProperty("status", status);
        }
        return status;
    }

    private static long total(JsonObject order) {
        return order.has("totalPrice") ? order.get("totalPrice").getAsLong() : 0;
    }

    private static long payable(JsonObject order) {
        return order.has("paidAmount") ? order.get("paidAmount").getAsLong() : total(order);
    }

    private static long applyDiscount(JsonObject order, JsonObject code) {
        long amount = code.has("percent") ? total(order) * code.get("percent").getAsLong() / 100 : code.get("amount").getAsLong();
        if (code.has("max")) amount = Math.min(amount, code.get("max").getAsLong());
        amount = Math.min(amount, total(order));
        order.addProperty("discountAmount", amount);
        order.addProperty("paidAmount", total(order) - amount);
        return amount;
    }

    private static JsonObject discount(JsonObject data, String code) {
        for (JsonElement e : data.getAsJsonArray("discounts")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static long balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsLong() : 0;
    }

    private static String redirect(Request r) {
        JsonObject body = r.json();
        return body.has("redirectUrl") ? body.get("redirectUrl").getAsString() : "";
    }

    private static String gateway(Store store, String key, String id, String redirect) {
        return store.server.baseUrl() + "bank/gateway?" + key + "=" + id + "&redirect="
                + URLEncoder.encode(redirect, StandardCharsets.UTF_8);
    }

    /** The ticket of a finalized order, as the HTML page the ticket screen shows or as a PDF file. */
    private static Reply ticket(Store store, Request r, JsonObject order) {
        if (!"Finalized".equals(status(store, order))) return Reply.error(400, "بلیت هنوز صادر نشده است");
        String text = "Order " + id(order) + " " + detail(order);
        if ("PDF".equalsIgnoreCase(r.query("format")) || r.query("format") == null) {
            String stream = "BT /F1 12 Tf 40 800 Td (Ticket " + id(order) + ") Tj ET";
            String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                    "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R"
                            + "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>",
                    "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream"};
            // A whole PDF: its objects, then the cross-reference table of their byte offsets.
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<</Size 5/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
            return Reply.raw(200, pdf.toString(), "application/pdf");
        }
        return Reply.raw(200, "<html><body><h1>Ticket</h1><pre>" + text.replace("<", "&lt;") + "</pre></body></html>",
                "text/html; charset=utf-8");
    }
}
