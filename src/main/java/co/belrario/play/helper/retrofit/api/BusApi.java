/*
 * Declares the Retrofit endpoints for domestic bus booking: paged station lookup, availability
 * search, seat maps, cheapest fares, cancellation policy, sale cancellation, and adding passengers
 * to the basket. Each method returns an unexecuted Call. Proposal and order identifiers are passed
 * as strings.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.domesticbus.model.BusAvailableModel;
import co.belrario.play.domesticbus.model.BusCancelSaleModel;
import co.belrario.play.domesticbus.model.BusCheapestModel;
import co.belrario.play.domesticbus.model.BusSeatMapModel;
import co.belrario.play.domesticbus.model.BusStationModel;
import co.belrario.play.domesticbus.model.CancellationPolicyModel;
import co.belrario.play.helper.retrofit.model.booking.PassengerInfo;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;

public interface BusApi {

    /**
     * The filter text and the paging values are all sent as query parameters.
     */
    @GET("api/v1/basic-info/bus/stations")
    Call<BusStationModel> getBusStation(@Query("filter") String filter, @Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * The query keys are sent exactly as written here, so each key must match the name the server
     * reads.
     */
    @GET("api/v1/Bus/available")
    Call<BusAvailableModel> getBusAvailable(@Query("orginCityCode") String orginCity, @Query("destinationCityCode") String destinationCity, @Query("requestDate") String departDate, @Query("passengerCount") int passengerCount);

    /**
     * The proposal id fills the path segment before "/seats".
     */
    @GET("api/v1/Bus/available/{proposalId}/seats")
    Call<BusSeatMapModel> getBusSeatMap(@Path("proposalId") String proposalId);

    /**
     * The origin key here is spelled differently from the one in getBusAvailable; each string is
     * sent exactly as written.
     */
    @GET("api/v1/Bus/cheapest")
    Call<BusCheapestModel> getCheapestBus(@Query("originCityCode") String orginCity, @Query("destinationCityCode") String destinationCity, @Query("requestDate") String departDate);

    /**
     * The Java parameters come in the order proposal, destination, origin, so callers must pass
     * the destination city before the origin.
     */
    @GET("api/v1/Bus/GetCancellationPolicy")
    Call<CancellationPolicyModel> getCancellationPolicy(@Query("proposalId") String proposalId, @Query("destinationCityCode") String destinationCity, @Query("originCityCode") String originCity);

    /**
     * The cancellation is requested with a GET that carries the order id in the query string.
     */
    @GET("api/v1/Bus/SaleCancel")
    Call<BusCancelSaleModel> getSaleCancel(@Query("orderId") String orderId);

    /**
     * The passenger details go in the JSON body of a PUT to the shared coordinator basket path.
     */
    @PUT("api/v1/coordinator/basket/items/bus")
    Call<BasketResponse> addToBasket(@Body PassengerInfo products);
}
