/*
 * Downloads ticket and voucher files as raw ResponseBody streams, and lists profile orders. Most
 * download calls take the order id in the path plus uunToken and format query parameters. The
 * caller reads the body bytes and must close the body afterwards so the connection is released.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.refund.RefundListResponse;

import okhttp3.ResponseBody;

public interface TicketApi {
    @GET("api/v1/coordinator/order/{orderId}/tickets/train-package")
    Call<ResponseBody> downloadPackageTrainTicket(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    @GET("api/v1/coordinator/order/{orderId}/tickets/train-package-voucher")
    Call<ResponseBody> downloadPackageTrainVoucher(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    /**
     * Uses a different request shape: the order id is a long query parameter, and the format is
     * sent under the query name type.
     */
    @GET("api/hotel/Receipt")
    Call<ResponseBody> downloadDomesticHotelVoucher(@Query("orderId") long orderId,@Query("type") String format);

    @GET("api/v1/coordinator/order/{orderId}/tickets/bus")
    Call<ResponseBody> downloadDomesticBusTicket(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    @GET("api/v1/coordinator/order/{orderId}/tickets/domestic-flights")
    Call<ResponseBody> downloadDomesticFlightTicket(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    @GET("api/v1/coordinator/order/{orderId}/tickets/international-hotels")
    Call<ResponseBody> downloadInternationalHotelVoucher(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to any path in the base URL, and the order id here is a long.
     */
    @GET("/api/v2/coordinator/order/{orderId}/tickets/international-flights")
    Call<ResponseBody> downloadInternationalFlightTicket(@Path("orderId") long orderId, @Query("uunToken") String uuId, @Query("format") String format);

    @GET("api/v1/coordinator/order/{orderId}/tickets/train")
    Call<ResponseBody> downloadTrainTicket(@Path("orderId") String orderId, @Query("uunToken") String uuId, @Query("format") String format);

    @GET("http://www.ettelaat.org/ethomeEdition/haft/2/2.pdf")
    Call<ResponseBody> downloadPdf();

    /**
     * Paged listing in which filter is a query string and page_size and page_no are sent as ints.
     */
    @GET("api/v2/profile/orders")
    Call<RefundListResponse> getTicketList(@Query("filter") String filter,@Query("page_size") int pageSize,@Query("page_no") int pageNo);
}
