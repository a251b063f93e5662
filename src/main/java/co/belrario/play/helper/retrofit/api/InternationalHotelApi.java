/*
 * Declares the Retrofit endpoints for the international hotel flow: text suggestions, search,
 * results, room rates, cancellation policy, book availability, basket insertion and general order
 * info. Retrofit builds the implementation, and each method returns an unexecuted Call that the
 * caller runs synchronously or enqueues. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the interface, and request bodies are serialized by that
 * instance's converter.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.hotel.HotelEmptyResponse;
import co.belrario.play.helper.retrofit.hotel.SessionResponse;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.helper.retrofit.model.internationalhotel.BookAvailableRequestBody;
import co.belrario.play.helper.retrofit.model.internationalhotel.CancellationPolicyBodyRequest;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelOrderInfoBodyRequest;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.IntHotelBasketItemBodyRequest;
import co.belrario.play.helper.retrofit.model.internationalhotel.RoomOptionInfo;
import co.belrario.play.internationalhotel.model.BasketItemModel;
import co.belrario.play.internationalhotel.model.BookAvailableModel;
import co.belrario.play.internationalhotel.model.CancellationPolicyModel;
import co.belrario.play.internationalhotel.model.HotelOrderInfoModel;
import co.belrario.play.internationalhotel.model.SearchDirectModel;
import co.belrario.play.internationalhotel.model.Suggestion;

public interface InternationalHotelApi {
    @POST("api/v1/hotel/rate/room")
    Call<HotelResponse> requestHotelDetail(@Body HotelDetailParam param);

    /**
     * Returns a SessionResponse, not hotel listings; the listing type HotelSearchResponse comes
     * from availableHotel at the result path.
     */
    @POST("api/v1/hotel/search")
    Call<SessionResponse> search(@Body HotelSearchParam availableHotelParam);

    @POST("api/v1/hotels/international/gethotelroomsoptions")
    Call<HotelEmptyResponse> requestRoomOption(@Body RoomOptionInfo roomOptionInfo);

    @POST("api/v1/hotel/result")
    Call<HotelSearchResponse> availableHotel(@Body HotelAvailableParam param);

    @POST("api/v1/hotel/rooms/getCancellationPolicy")
    Call<CancellationPolicyModel> cancellationPolicy(@Body CancellationPolicyBodyRequest cancellationPolicyBodyRequest);

    /**
     * Retrofit URL-encodes the path segment, so free text with spaces or non-Latin letters can be
     * passed as is; a null value makes Retrofit throw when the request is built.
     */
    @GET("api/v1/hotel/suggestion/{cityOrHotel}")
    Call<Suggestion> suggestion(@Path(value = "cityOrHotel") String cityOrHotel);

    /**
     * Same path as suggestion with countryCode added as a query parameter; Retrofit leaves a null
     * countryCode out of the URL.
     */
    @GET("api/v1/hotel/suggestion/{cityOrHotel}")
    Call<Suggestion> getDomesticHotelCity(@Path(value = "cityOrHotel") String cityOrHotel, @Query("countryCode") String countryCode);

    @POST("api/v1/hotel/book/available")
    Call<BookAvailableModel> getBookAvailable(@Body BookAvailableRequestBody bookAvailableRequestBody);

    /**
     * Uses PUT on the coordinator basket path, and the reply is mapped to BasketItemModel.
     */
    @PUT("api/v1/coordinator/basket/items/international-hotels")
    Call<BasketItemModel> getBasketItem(@Body IntHotelBasketItemBodyRequest intHotelBasketItemBodyRequest);


    @POST("api/v1/hotel/general/info")
    Call<HotelOrderInfoModel> getHotelOrderInfo(@Body HotelOrderInfoBodyRequest hotelOrderInfo);

    /**
     * Posts the same HotelSearchParam type as search but to the direct path, and maps the reply to
     * SearchDirectModel instead of a session.
     */
    @POST("api/v1/hotel/search/direct")
    Call<SearchDirectModel> searchDirect(@Body HotelSearchParam hotelSearchParam);

}
