/*
 * Declares the Retrofit endpoints for sign-in and registration, one-time-code checks, profile and
 * phone or email edits, wallet balance, charges and transactions, refunds, loyalty score,
 * passwords and device registration. Retrofit builds the implementation from the annotations, and
 * each method only returns an unexecuted Call, which the caller runs with execute or enqueue.
 * Request objects marked @Body are serialized by the converter the Retrofit instance was built
 * with. Paths without a leading slash resolve against the base URL's path, while paths starting
 * with "/" resolve from the host root. The interface keeps no state and enforces no order between
 * calls.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.belrario.play.global.model.ChargeResponseModel;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.global.model.LoyaltyScoreHistoriesResponse;
import co.belrario.play.global.model.RefundResponse;
import co.belrario.play.global.model.RefundResultResponse;
import co.belrario.play.global.model.RegisterRequestModel;
import co.belrario.play.global.model.RegisterResponseModel;
import co.belrario.play.global.model.TransactionModel;
import co.belrario.play.global.model.UserProfileResponse;
import co.belrario.play.helper.envelope.ResponseEnvelope;
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest;
import co.belrario.play.helper.retrofit.model.account.EditProfileRequest;
import co.belrario.play.helper.retrofit.model.request.PaymentRequest;
import co.belrario.play.helper.retrofit.model.global.DeviceInfo;
import co.belrario.play.helper.retrofit.model.global.RefundRequest;
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody;
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpRequestBody;
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponse;
import co.belrario.play.helper.retrofit.model.otp.EmailOtpConfirmBody;
import co.belrario.play.helper.retrofit.model.otp.OtpRequest;
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody;
import co.belrario.play.helper.retrofit.model.otp.PhoneRequestBody;
import co.belrario.play.helper.retrofit.model.otp.PhoneResponse;
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpModel;
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpRequestBody;
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountModelHolder;
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountRequest;
import co.belrario.play.helper.retrofit.model.otp.RequestOtpBody;
import co.belrario.play.helper.retrofit.model.otp.ResetPasswordRequestBody;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.common.account.AccountResultEnvelope;
import co.belrario.play.helper.retrofit.common.account.AccountResultResponse;
import co.belrario.play.helper.retrofit.response.otp.ConfirmEmailOtpResponse;
import co.belrario.play.helper.retrofit.response.otp.MaskedEmailsResponse;
import co.belrario.play.helper.retrofit.response.otp.OtpResponse;
import co.belrario.play.helper.retrofit.response.otp.ResetPasswordResponse;
import co.belrario.play.room.model.LoyaltyScoreMilestone;

import okhttp3.ResponseBody;

public interface AccountApi {

    /**
     * The trailing slash is part of the declared path, so the request URL ends with "/".
     */
    @POST("api/v3/account/otp/confirm/")
    Call<BaseResponse> getConfirmOTP(@Body ConfirmOtpRequestBody confirmOtpRequestBody);


    @POST("api/v3/account/mobile/otp")
    Call<OtpResponse> getOTP(@Body OtpRequest otpRequest);


    @POST("api/v3/account/otp/token")
    Call<LoginResponse> getOTPToken(@Body OtpTokenRequestBody otpTokenRequestBody);

    @POST("api/v3/account/token")
    Call<LoginResponse> login(@Body AccountTokenRequestBody loginRequestBody);

    @GET
    Call<IndraConfigure> getConfig(@Url String url);

    @POST("api/v1/account/register")
    Call<RegisterResponseModel> signUp(@Body RegisterRequestModel registerRequestModel);

    /**
     * The leading slash makes this resolve from the host root, not from any path segment in the
     * base URL.
     */
    @POST("/api/v3/account/select-default-account")
    Call<BaseResponse> sendPrimaryEmail(@Body RelatedAccountRequest relatedAccountRequest);

    @POST("api/v3/account/register-by-otp")
    Call<RegisterByOtpModel> registerByOTP(@Body RegisterByOtpRequestBody registerByOtpRequestBody);

    @GET("api/v1/profile/account/balance")
    Call<ResponseEnvelope> getAccountBalance();

    /**
     * Paging goes in the query string as page_no and page_size, in that order in the signature.
     */
    @GET("api/v1/profile/account/transactions")
    Call<TransactionModel> getTransactions(@Query("page_no") int pageNumber, @Query("page_size") int pageSize);

    @GET("api/v1/profile/account/transactions/export-csv")
    Call<ResponseBody> getExportCsv();

    /**
     * The order id fills the path segment, and providerId is added as a query parameter; Retrofit
     * skips a query parameter whose value is null.
     */
    @GET("api/v1/profile/refunds/enquiry/{orderId}")
    Call<RefundResponse> getRefundDetail(@Path("orderId") long orderId, @Query("providerId") String providerId);

    @POST("api/v1/profile/refunds")
    Call<RefundResultResponse> refund(@Body RefundRequest refundRequest);

    /**
     * No body is declared, so Retrofit sends the POST with an empty body.
     */
    @POST("api/v1/account/logout")
    Call<BaseResponse> logout();

    @GET("/api/v1/profile/score-milestone")
    Call<LoyaltyScoreMilestone> scoreMilestone();

    /**
     * The query values are strings, and the signature takes the page size before the page number,
     * which is the reverse of getTransactions.
     */
    @GET("/api/v1/profile/score-histories")
    Call<LoyaltyScoreHistoriesResponse> scoreHistory(@Query("page_size") String page_size, @Query("page_no") String page_no);

    @GET("api/v1/profile/phone")
    Call<PhoneResponse> getPhone();

    /**
     * The new address travels in the query string of a PUT, not in a request body.
     */
    @PUT("api/v3/account/email")
    Call<EditEmailResponse> editEmail(@Query("Email") String email);

    /**
     * Both the new number and TempToken go into the query string.
     */
    @PUT("api/v3/account/phone-number")
    Call<EditEmailResponse> editPhone(@Query("PhoneNumber") String phoneNumber, @Query("TempToken") String tempToken);

    @GET("api/v1/account/self")
    Call<UserProfileResponse> getUserProfile();

    @PUT("api/v1/profile")
    Call<UserProfileResponse> editUserProfile(@Body EditProfileRequest editProfileRequest);

    /**
     * Like the other v2 calls below, this path starts with "/" and resolves from the host root.
     */
    @POST("/api/v2/account/otp/")
    Call<OtpResponse> requestOTP(@Body RequestOtpBody requestOtpBody);

    @POST("/api/v2/account/otp/confirm/")
    Call<BaseResponse> confirmOTP(@Body PhoneRequestBody phoneRequestBody);


    /**
     * Sends the same PhoneRequestBody type as confirmOTP, to a different endpoint.
     */
    @POST("/api/v2/account/accounts-assigned-to-same-phoneNumber")
    Call<MaskedEmailsResponse> listMaskedEmails(@Body PhoneRequestBody phoneRequestBody);

    @POST("/api/v2/account/password/forgot/otp/confirm")
    Call<ConfirmEmailOtpResponse> confirmEmailOTP(@Body EmailOtpConfirmBody emailOtpConfirmBody);


    /**
     * Retrofit percent-encodes the email as one path segment, so a "/" in it would be sent as %2F
     * instead of splitting the path.
     */
    @PUT("/api/v1/account/{email}/password/reset")
    Call<ResetPasswordResponse> resetPassword(@Path("email") String email, @Body ResetPasswordRequestBody resetPasswordRequestBody);

    /**
     * Shares ChangePasswordRequest with changePassword, but posts to a different path and expects
     * a different response wrapper.
     */
    @POST("api/v1/account/password/forgot")
    Call<AccountResultEnvelope> forgotPassword(@Body ChangePasswordRequest changePasswordRequest);

    @PUT("api/v1/account/password")
    Call<AccountResultResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * The numeric appId fills the path, and the device details go in the JSON body.
     */
    @POST("api/v1/devices/mobile/{appId}/devices")
    Call<BaseResponse> signDevice(@Path("appId") long appId, @Body DeviceInfo deviceInfo);

    @PUT("api/v1/profile/account/balance/charge")
    Call<ChargeResponseModel> chargeAccount(@Body PaymentRequest paymentRequest);

    /**
     * Sends the same RelatedAccountRequest body type as sendPrimaryEmail and returns the account
     * list as a RelatedAccountModelHolder.
     */
    @POST("api/v3/account/accounts-assigned-to-same-phoneNumber-nonMasked")
    Call<RelatedAccountModelHolder> fetchRelatedAccount(@Body RelatedAccountRequest body);
}
