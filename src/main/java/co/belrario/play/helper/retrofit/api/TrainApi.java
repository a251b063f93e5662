/*
 * Declares train endpoints for search, proposal details, basket insertion and station lookup. The
 * search is posted to the available path and answers with a ResultResponse. Train results are then
 * fetched separately by reqId from the same path with the id appended.
 */
package co.belrario.play.helper.retrofit.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import co.belrario.play.helper.train.model.reserve.response.ResultResponse;
import co.belrario.play.helper.train.TrainSearchResponse;
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.helper.retrofit.common.basket.BasketResponse;
import co.belrario.play.helper.retrofit.model.train.TrainBookingRequest;
import co.belrario.play.train.model.DomesticTrainSearchRequestBody;
import co.belrario.play.train.model.TrainStationListModel;

public interface TrainApi {

    @POST("api/v1/train/available")
    Call<ResultResponse> availableTrainInfoIdRequest(@Body DomesticTrainSearchRequestBody body);

    @GET("api/v1/train/available/{reqId}")
    Call<TrainSearchResponse> getAvailableTrainInfo(@Path("reqId") String reqId);

    /**
     * proposalId is typed as String here but int in getTrainFoods; both become the same path text.
     */
    @GET("api/v1/train/proposals/{proposalId}/crossing-stations")
    Call<TrainStationListModel> getTrainStationList(@Path("proposalId") String proposalId);


    @GET("api/v1/train/proposals/{proposalId}/services")
    Call<ApiResponse> getTrainFoods(@Path("proposalId") int proposalId);


    /**
     * Plain train items and train-package items go to separate basket paths but share the
     * TrainBookingRequest body and the BasketResponse reply.
     */
    @PUT("api/v1/coordinator/basket/items/train")
    Call<BasketResponse> putBasketItem(@Body TrainBookingRequest trainBookingRequest);

    @PUT("api/v1/coordinator/basket/items/train-packages")
    Call<BasketResponse> putTrainPackageBasketItem(@Body TrainBookingRequest trainBookingRequest);


    /**
     * Paged station list; Retrofit omits a null sort or filter from the query.
     */
    @GET("api/v1/basic-info/train/stations")
    Call<CityTrainResponse> getCityList(@Query("page_no") int page_no,
                                       @Query("page_size") int page_size,
                                       @Query("sort") String sort,
                                       @Query("filter") String filter);

}
