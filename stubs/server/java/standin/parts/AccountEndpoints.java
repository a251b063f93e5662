package standin.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Part;
import standin.Reply;
import standin.Request;
import standin.Router;
import standin.Store;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Account upkeep: password login (LoginRepository, AuthenticatorActivity), email signup
 * (SignupRepository), logout (LogoutRepository), profile edit and password change, and the
 * one-time-code login (a code sent to a phone, confirmed, then traded for a login, or for a new
 * account on that phone, or for the account chosen among a phone's several), and the email and
 * phone changes. Logins are checked against the users the store holds (and this part's
 * account.json: two accounts sharing one phone); a signup adds one.
 */
public final class AccountEndpoints implements Part {
    static final String WRONG_LOGIN = "نام کاربری یا رمز عبور اشتباه است";
    static final String NOT_LOGGED_IN = "ابتدا وارد حساب کاربری شوید";

    @Override
    public void register(Router router, Store store) {
        for (JsonElement user : store.load("account").getAsJsonArray("users")) signedUp.add(store.addUser(user.getAsJsonObject().deepCopy()));
        router.on("POST", "api/v3/account/token", request -> login(store, request));
        router.on("POST", "api/v1/account/register", request -> signup(store, request));
        router.on("POST", "api/v1/account/logout", request -> {
            store.revokeToken(request);
            return Reply.ok(null);
        });
        router.on("PUT", "api/v1/profile", request -> editProfile(store, request));
        router.on("GET", "api/v1/profile/phone", request -> {
            JsonObject user = store.user(request);
            if (user == null) return Reply.error(401, NOT_LOGGED_IN);
            JsonObject phone = new JsonObject();
            phone.add("phoneNumber", user.get("phone"));
            phone.addProperty("isVerified", user.has("verify") && user.get("verify").getAsBoolean());
            return Reply.ok(phone);
        });
        router.on("PUT", "api/v1/account/password", request -> changePassword(store, request));
        router.on("PUT", "api/v3/account/email", request -> editEmail(store, request));
        router.on("PUT", "api/v3/account/phone-number", request -> editPhone(store, request));

        router.on("POST", "api/v3/account/mobile/otp", request -> sendCode(store, request));
        router.on("POST", "api/v3/account/otp/confirm/", request -> confirmCode(store, request));
        router.on("POST", "api/v3/account/otp/token", request -> otpToken(store, request));
        router.on("POST", "api/v3/account/register-by-otp", request -> registerByOtp(store, request));
        router.on("POST", "api/v2/account/otp/", request -> sendCode(store, request));
        router.on("POST", "api/v2/account/otp/confirm/", request -> confirmPhone(store, request));
        router.on("POST", "api/v2/account/accounts-assigned-to-same-phoneNumber", request -> maskedEmails(store, request));
        router.on("POST", "api/v2/account/password/forgot/otp/confirm", request -> confirmEmail(store, request));
        router.on("PUT", "api/v1/account/{email}/password/reset", request -> resetPassword(store, request));
        router.on("POST", "api/v1/account/password/forgot", request -> forgotByEmail(store, request));
        router.on("POST", "api/v3/account/select-default-account", request -> selectDefault(store, request));
        router.on("POST", "api/v3/account/accounts-assigned-to-same-phoneNumber-nonMasked", request -> relatedAccounts(store, request));
    }

    /** A code sent to a phone: its temporary token, the phone, and whether the code was confirmed. */
    private static final class Pending {
        final String phone;
        boolean confirmed;

        Pending(String phone) {
            this.phone = phone;
        }
    }

    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private final List<JsonObject> signedUp = new CopyOnWriteArrayList<>();
    private final Map<String, String> defaultEmail = new ConcurrentHashMap<>();

    /** OtpRequest {phoneNumber} → OtpResponse {result {tempToken, expiresIn}}; the code goes to the store. */
    private Reply sendCode(Store store, Request request) {
        String phone = text(request.json(), "phoneNumber");
        if (phone == null || !phone.matches("0?9\\d{9}")) return Reply.error(400, "شماره موبایل درست نیست");
        phone = norm(phone);
        store.issueCode(phone);
        String tempToken = java.util.UUID.randomUUID().toString();
        pending.put(tempToken, new Pending(phone));
        JsonObject result = new JsonObject();
        result.addProperty("tempToken", tempToken);
        result.addProperty("expiresIn", 120);
        return Reply.ok(result);
    }

    /** ConfirmOtpRequestBody {tempToken, code}: the code must be the one issued to the token's phone. */
    private Reply confirmCode(Store store, Request request) {
        JsonObject body = request.json();
        Pending p = pending.get(String.valueOf(text(body, "tempToken")));
        if (p == null) return Reply.error(400, "کد منقضی شده است؛ دوباره درخواست کنید");
        if (!store.takeCode(p.phone, text(body, "code"))) return Reply.error(400, "کد وارد شده درست نیست");
        p.confirmed = true;
        return Reply.ok(null);
    }

    private final java.util.Set<String> confirmedPhones = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** PhoneRequestBody {phoneNumber, code} of the password reset: the code issued to that phone. */
    private Reply confirmPhone(Store store, Request request) {
        String phone = norm(text(request.json(), "phoneNumber"));
        if (phone == null || !store.takeCode(phone, text(request.json(), "code"))) return Reply.error(400, "کد وارد شده درست نیست");
        confirmedPhones.add(phone);
        return Reply.ok(null);
    }

    /** PhoneRequestBody {phoneNumber} of a confirmed phone: the masked emails of its accounts. */
    private Reply maskedEmails(Store store, Request request) {
        String phone = norm(text(request.json(), "phoneNumber"));
        if (phone == null || !confirmedPhones.contains(phone)) return Reply.error(400, "کد منقضی شده است؛ دوباره درخواست کنید");
        com.google.gson.JsonArray emails = new com.google.gson.JsonArray();
        for (JsonObject user : accountsOf(store, phone)) {
            String email = text(user, "email");
            int at = email == null ? -1 : email.indexOf('@');
            // Same length as the email: its first two letters and its domain stay, the rest is hidden.
            if (at >= 4) emails.add(email.substring(0, 2) + "*" + "\u2022".repeat(at - 4) + "*" + email.substring(at));
        }
        return Reply.ok(emails);
    }

    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();

    /** EmailOtpConfirmBody {phoneNumber, email}: an account of the confirmed phone with that email gets a reset token. */
    private Reply confirmEmail(Store store, Request request) {
        String phone = norm(text(request.json(), "phoneNumber"));
        String email = text(request.json(), "email");
        if (phone == null || !confirmedPhones.contains(phone)) return Reply.error(400, "کد منقضی شده است؛ دوباره درخواست کنید");
        for (JsonObject user : accountsOf(store, phone)) {
            if (email != null && email.equalsIgnoreCase(text(user, "email"))) {
                String token = java.util.UUID.randomUUID().toString();
                resetTokens.put(token, text(user, "email"));
                JsonObject result = new JsonObject();
                result.addProperty("resetToken", token);
                return Reply.ok(result);
            }
        }
        return Reply.error(400, "ایمیل واردشده با حساب‌های این شماره یکی نیست");
    }

    /** ResetPasswordRequestBody {password, confirmPassword, resetToken} for the token's account. */
    private Reply resetPassword(Store store, Request request) {
        JsonObject body = request.json();
        String email = resetTokens.get(String.valueOf(text(body, "resetToken")));
        if (email == null || !email.equalsIgnoreCase(request.path("email"))) return Reply.error(400, "درخواست بازیابی رمز منقضی شده است");
        String password = text(body, "password");
        if (password == null || password.length() < 6) return Reply.error(400, "رمز عبور باید دست‌کم ۶ حرف باشد");
        if (!password.equals(text(body, "confirmPassword"))) return Reply.error(400, "تکرار رمز عبور یکی نیست");
        store.findUser(email).addProperty("password", password);
        resetTokens.remove(text(body, "resetToken"));
        return Reply.ok(null);
    }

    /** ChangePasswordRequest {email}: an account's email gets a reset link (its code in the store); the message says so. */
    private Reply forgotByEmail(Store store, Request request) {
        String email = text(request.json(), "email");
        JsonObject user = email == null ? null : store.findUser(email);
        if (user == null || !email.equalsIgnoreCase(text(user, "email"))) return Reply.error(404, "حسابی با این ایمیل نیست");
        store.issueCode(text(user, "email"));
        JsonObject result = new JsonObject();
        result.addProperty("message", "پیوند بازیابی رمز عبور به " + text(user, "email") + " فرستاده شد");
        return Reply.ok(result);
    }

    /** The confirmed token of cellphone, or null. */
    private Pending confirmed(String tempToken, String phone) {
        Pending p = tempToken == null ? null : pending.get(tempToken);
        return p != null && p.confirmed && p.phone.equals(phone) ? p : null;
    }

    /** The live accounts whose phone is phone: the data file's users and those signed up here. */
    private List<JsonObject> accountsOf(Store store, String phone) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        store.list("users").forEach(all::add);
        all.addAll(signedUp);
        for (JsonElement e : all) {
            JsonObject u = e.getAsJsonObject();
            if (!phone.equals(text(u, "phone"))) continue;
            JsonObject live = store.findUser(text(u, u.has("email") && !u.get("email").isJsonNull() ? "email" : "username"));
            if (live != null && !out.contains(live)) out.add(live);
        }
        return out;
    }

    /** OtpTokenRequestBody {token, type, cellphone}: 200 LoginResponse, 404 no account, 409 several, 400 not confirmed. */
    private Reply otpToken(Store store, Request request) {
        JsonObject body = request.json();
        String phone = norm(text(body, "cellphone"));
        if (phone == null || confirmed(text(body, "token"), phone) == null) return Reply.error(400, "کد منقضی شده است؛ دوباره وارد شوید");
        List<JsonObject> accounts = accountsOf(store, phone);
        if (accounts.isEmpty()) return Reply.error(404, "حسابی با این شماره موبایل نیست");
        JsonObject user = accounts.size() == 1 ? accounts.get(0) : store.findUser(defaultEmail.get(phone));
        if (user == null) return Reply.error(409, "چند حساب با این شماره موبایل هست؛ یکی را برگزینید");
        return Reply.ok(token(store, user));
    }

    /** RegisterByOtpRequestBody {tempToken, cellPhone, password}: a new account on the confirmed phone. */
    private Reply registerByOtp(Store store, Request request) {
        JsonObject body = request.json();
        String phone = norm(text(body, "cellPhone")), password = text(body, "password");
        if (phone == null || confirmed(text(body, "tempToken"), phone) == null) return Reply.error(400, "کد منقضی شده است؛ دوباره وارد شوید");
        if (password == null || password.length() < 6) return Reply.error(400, "رمز عبور باید دست‌کم ۶ حرف باشد");
        if (!accountsOf(store, phone).isEmpty()) return Reply.error(409, "این شماره موبایل پیش‌تر ثبت شده است");
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("verify", true);
        signedUp.add(store.addUser(user));
        JsonObject result = new JsonObject();
        result.addProperty("token", text(body, "tempToken"));
        return Reply.ok(result);
    }

    /** RelatedAccountRequest {cellPhoneNumber, tempToken, email}: the account otp/token logs in from now on. */
    private Reply selectDefault(Store store, Request request) {
        JsonObject body = request.json();
        String phone = norm(text(body, body.has("cellPhoneNumber") ? "cellPhoneNumber" : "phoneNumber"));
        if (phone == null || confirmed(text(body, "tempToken"), phone) == null) return Reply.error(400, "کد منقضی شده است؛ دوباره وارد شوید");
        JsonObject user = store.findUser(text(body, "email"));
        if (user == null || !accountsOf(store, phone).contains(user)) return Reply.error(404, "این ایمیل به این شماره نیست");
        defaultEmail.put(phone, text(user, "email"));
        return Reply.ok(null);
    }

    /** RelatedAccountRequest {cellPhoneNumber, tempToken} of a confirmed code: the full emails of the phone's accounts. */
    private Reply relatedAccounts(Store store, Request request) {
        JsonObject body = request.json();
        String phone = norm(text(body, "cellPhoneNumber"));
        if (phone == null || confirmed(text(body, "tempToken"), phone) == null) return Reply.error(400, "کد منقضی شده است؛ دوباره وارد شوید");
        com.google.gson.JsonArray emails = new com.google.gson.JsonArray();
        for (JsonObject user : accountsOf(store, phone)) {
            if (text(user, "email") != null) emails.add(text(user, "email"));
        }
        JsonObject result = new JsonObject();
        result.add("emails", emails);
        return Reply.ok(result);
    }

    /** AccountTokenRequestBody {username, password} → LoginResponse {success, result {tokenType, accessToken, expiresIn}}. */
    static Reply login(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject user = store.findUser(text(body, "username"));
        if (user == null || !store.checkPassword(user, text(body, "password"))) {
            return Reply.error(400, WRONG_LOGIN);
        }
        return Reply.ok(token(store, user));
    }

    static JsonObject token(Store store, JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("tokenType", "Bearer");
        result.addProperty("accessToken", store.issueToken(user));
        result.addProperty("expiresIn", 864000);
        return result;
    }

    /** RegisterRequestModel {email, password, confirmPassword, phone, sendConfirmationEmail}. */
    private Reply signup(Store store, Request request) {
        JsonObject body = request.json();
        String email = text(body, "email"), phone = text(body, "phone"), password = text(body, "password");
        if (email == null || email.isEmpty() || password == null || password.length() < 6) {
            return Reply.error(400, "ایمیل و رمز عبور (دست‌کم ۶ حرف) لازم است");
        }
        if (!password.equals(text(body, "confirmPassword"))) return Reply.error(400, "رمز عبور و تکرار آن یکی نیستند");
        if (store.findUser(email) != null) return Reply.error(409, "این ایمیل پیش‌تر ثبت شده است");
        if (phone != null && !phone.isEmpty() && store.findUser(phone) != null) {
            return Reply.error(409, "این شماره موبایل پیش‌تر ثبت شده است");
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", email);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("verify", false);
        signedUp.add(store.addUser(user));
        return Reply.ok(store.profile(user));
    }

    /** EditProfileRequest: the fields it names replace the user's; answers the new profile. */
    private static Reply editProfile(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, NOT_LOGGED_IN);
        for (java.util.Map.Entry<String, JsonElement> field : request.json().entrySet()) {
            if (!field.getValue().isJsonNull() && !field.getKey().equals("password") && !field.getKey().equals("balance")
                    && !field.getKey().equals("userUniqueNumber")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        return Reply.ok(store.profile(user));
    }

    /** ChangePasswordRequest {oldPassword, newPassword, confirmNewPassword}. */
    private static Reply changePassword(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, NOT_LOGGED_IN);
        JsonObject body = request.json();
        if (!store.checkPassword(user, text(body, "oldPassword"))) return Reply.error(400, "رمز عبور فعلی درست نیست");
        String next = text(body, "newPassword");
        if (next == null || next.length() < 6) return Reply.error(400, "رمز عبور باید دست‌کم ۶ حرف باشد");
        if (!next.equals(text(body, "confirmNewPassword"))) return Reply.error(400, "رمز عبور و تکرار آن یکی نیستند");
        user.addProperty("password", next);
        JsonObject result = new JsonObject();
        result.addProperty("message", "رمز عبور تغییر کرد");
        return Reply.ok(result);
    }

    /** EditEmailBottomSheet: PUT ?Email= for the logged-in user; an address another user has is refused. */
    private Reply editEmail(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, NOT_LOGGED_IN);
        String email = request.query("Email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error(400, "ایمیل درست نیست");
        JsonObject owner = store.findUser(email);
        if (owner != null && owner != user) return Reply.error(400, "این ایمیل برای حساب دیگری ثبت شده است");
        user.addProperty("email", email);
        return Reply.ok(null);
    }

    /** EditPhoneNumberBottomSheet: PUT ?PhoneNumber=&TempToken= (the new number's confirmed code) for the logged-in user. */
    private Reply editPhone(Store store, Request request) {
        JsonObject user = store.user(request);
        if (user == null) return Reply.error(401, NOT_LOGGED_IN);
        String phone = norm(request.query("PhoneNumber"));
        if (phone == null || confirmed(request.query("TempToken"), phone) == null) return Reply.error(400, "کد منقضی شده است؛ دوباره درخواست کنید");
        for (JsonObject other : accountsOf(store, phone)) {
            if (other != user) return Reply.error(400, "این شماره موبایل برای حساب دیگری ثبت شده است");
        }
        user.addProperty("phone", phone);
        pending.remove(request.query("TempToken"));
        return Reply.ok(null);
    }

    /** A mobile number as the store keeps it: 09… (the app also sends it without the 0). */
    static String norm(String phone) {
        return phone == null || phone.startsWith("0") ? phone : "0" + phone;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
