/*
 * Declares the Retrofit endpoints for international flights: paged airport lookup, creating a
 * proposal request, fetching its results and best flights, fare rules, policy, and adding a
 * booking to the basket. Three different ProposalResponse classes are used, so two return types
 * are written with fully qualified names. Each method returns an unexecuted Call.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.helper.retrofit.model.internationalflight.BookingRequest;
import co.belrario.play.helper.retrofit.model.internationalflight.SearchRequest;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.flight.CityListResponse;
import co.belrario.play.helper.retrofit.flight.RequestIdResponse;
import co.belrario.play.helper.retrofit.flight.itinerary.ItineraryResult;
import co.belrario.play.helper.retrofit.flight.itinerary.fare.FareRuleResponse;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.ProposalResponse;

public interface InternationalFlightApi {

    /**
     * The filter text and the paging values are all sent as query parameters.
     */
    @GET("api/v1/basic-info/airports/international")
    Call<CityListResponse> getAirports(@Query("filter") String filter, @Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * The search is posted as the JSON body, and the reply is read into a RequestIdResponse.
     */
    @POST("api/v1/flights/international/proposal-requests")
    Call<RequestIdResponse> requestProposal(@Body SearchRequest body);

    /**
     * This reads one proposal by its id and returns the segment-level ProposalResponse.
     */
    @GET("api/v1/flights/international/proposals/{proposalId}")
    Call<ProposalResponse> getProposal(@Path("proposalId") String proposalId);

    /**
     * Looks up results by request id, not proposal id, and returns the internationalflight model's
     * ProposalResponse.
     */
    @GET("api/v1/flights/international/proposal-requests/{requestId}")
    Call<co.belrario.play.helper.retrofit.model.internationalflight.ProposalResponse> getAvailableInternationalFlights(@Path("requestId") String requestId);

    /**
     * Uses the same request id as the call above, but returns the flight package's
     * ProposalResponse type.
     */
    @GET("api/v1/flights/international/proposal-requests/{requestId}/best-flights")
    Call<co.belrario.play.helper.retrofit.flight.ProposalResponse> getInternationalBestFlights(@Path("requestId") String requestId);

    /**
     * The adult, child and infant counts are sent as separate integer query parameters.
     */
    @GET("api/v1/flights/international/proposals/{proposalId}/fare-rule")
    Call<FareRuleResponse> getTicketFareRule(@Path("proposalId") String proposalId, @Query("adult") int adult,
                                             @Query("child") int child,
                                             @Query("infant") int infant);

    @GET("api/v1/policies/international-flights")
    Call<ItineraryResult> getPolicy(@Query("proposalId") String proposalId);

    /**
     * The booking goes in the JSON body of a PUT to the coordinator basket path.
     */
    @PUT("api/v1/coordinator/basket/items/international-flights")
    Call<BasketResponse> addToBasket(@Body BookingRequest body);

}
