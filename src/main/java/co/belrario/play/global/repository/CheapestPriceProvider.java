/*
 * Fetches the lowest fare for a route from three backends (train, domestic flight and bus) and
 * hands each result to the caller as LiveData that receives a value or null. Each public fetch
 * method starts its request, then returns a new LiveData held in a field, and the Retrofit
 * callbacks later post into that field. The train search takes two steps: one call returns an id,
 * and a second endpoint is then polled with it on a Handler, with growing delays, until the result
 * is complete or the retry limit is reached. The single shared instance keeps the calls and
 * callbacks in fields, so each new request of a kind cancels the previous one of that kind.
 */
package co.belrario.play.global.repository;

import android.os.Handler;

import co.belrario.play.domesticbus.model.BestPriceBusModel;
import co.belrario.play.domesticbus.model.BusCheapestModel;
import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.domesticflight.model.FlightSearchRequest;
import co.belrario.play.helper.train.model.reserve.response.ResultResponse;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.helper.train.TrainSearchResponse;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BusApi;
import co.belrario.play.helper.retrofit.api.DomesticFlightApi;
import co.belrario.play.helper.retrofit.api.TrainApi;
import co.belrario.play.helper.retrofit.model.train.TrainSearchRequest;
import co.belrario.play.train.model.DomesticTrainSearchRequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CheapestPriceProvider {

    /**
     * Result holders for the three searches, each replaced by its public fetch method; the post
     * helpers write to the current one, with null for every failed or empty outcome.
     */
    private androidx.lifecycle.MutableLiveData<String> trainResult;
    private androidx.lifecycle.MutableLiveData<String> flightResult;
    private androidx.lifecycle.MutableLiveData<BestPriceBusModel> busResult;
    /**
     * In-flight calls kept so the next request of the same kind can cancel them; trainCall asks
     * for the search id, and trainInfoCall polls the results for that id.
     */
    private retrofit2.Call<TrainSearchResponse> trainInfoCall;
    private retrofit2.Call<FareSearchResponse> flightCall;
    private retrofit2.Call<BusCheapestModel> busCall;
    private retrofit2.Call<ResultResponse> trainCall;

    /**
     * Callbacks paired with the calls above, also canceled when a newer request of the same kind
     * starts.
     */
    private BaseApiCallback<TrainSearchResponse> trainInfoCallback;
    private BaseApiCallback<FareSearchResponse> flightCallback;
    private BaseApiCallback<BusCheapestModel> busCallback;
    private BaseApiCallback<ResultResponse> trainCallback;
    /**
     * Created on the first train retry and reused for delayed polls; a new train search clears its
     * pending messages.
     */
    private Handler handler;
    /**
     * Incomplete train polls in the current search; it picks the retry delay and ends polling
     * after seven retries.
     */
    private int retryCount = 0;
    private static CheapestPriceProvider cheapestPriceProvider;

    /**
     * Returns the one shared provider, creating it on first use; the second null check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static CheapestPriceProvider getInstance() {
        if (cheapestPriceProvider == null) {
            synchronized (CheapestPriceProvider.class) {
                if (cheapestPriceProvider == null)
                    cheapestPriceProvider = new CheapestPriceProvider();
            }
        }
        return cheapestPriceProvider;
    }


    /**
     * Starts a train price search and returns a new LiveData that later gets the lowest fare that
     * has seats, as a string, or null.
     */
    public androidx.lifecycle.MutableLiveData<String> searchTrainPrice(TrainSearchRequest trainSearchRequest) {
        requestTrainSearch(trainSearchRequest);
        trainResult = new androidx.lifecycle.MutableLiveData<>();
        return trainResult;
    }

    /**
     * Step one of the train search. It first drops everything left from the previous search: the
     * id request, any poll in flight and any delayed retry on the handler. It then resets
     * retryCount, so an old search can neither post into the new result nor use up the new retry
     * budget.
     */
    private void requestTrainSearch(TrainSearchRequest trainSearchRequest) {
        if (trainCallback != null) {
            trainCallback.cancel();
        }

        if (trainCall != null && !trainCall.isCanceled()) {
            trainCall.cancel();
        }

        cancelTrainInfo();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        retryCount = 0;

        trainCallback =
                new BaseApiCallback<ResultResponse>() {
                    @Override
                    public void onSuccess(retrofit2.Call<ResultResponse> call, retrofit2.Response<ResultResponse> response, String message) {

                        // A transport, HTTP or API-level failure, or a missing id, ends the search
                        // with null; otherwise the id goes on to polling.
                        if (response == null || !response.isSuccessful() ||
                                response.body() == null || !response.body().isSuccess() || response.body().getResult() == null) {
                            postTrainResult(null);
                            return;
                        }

                        loadTrainInfo(response.body().getResult());
                    }

                    @Override
                    public void onError(retrofit2.Call<ResultResponse> call, Throwable error, String message) {
                        postTrainResult(null);
                    }
                };

        // Builds the TrainApi service from the shared client for each request and asks for a
        // search id for the given route and passengers.
        trainCall =
                ApiClient.getInstance()
                        .create(TrainApi.class)
                        .availableTrainInfoIdRequest(buildTrainRequestBody(trainSearchRequest));

        trainCall.enqueue(trainCallback);
    }

    /**
     * Copies the search fields one to one into the request body; passenger count comes from
     * getAdultAndChildCount, while infants are sent only in their own field.
     */
    private DomesticTrainSearchRequestBody buildTrainRequestBody(TrainSearchRequest trainSearchRequest) {
        DomesticTrainSearchRequestBody domesticTrainSearchRequestBody = new DomesticTrainSearchRequestBody();
        domesticTrainSearchRequestBody.setOrigin(trainSearchRequest.getOrigin());
        domesticTrainSearchRequestBody.setDestination(trainSearchRequest.getDestination());
        domesticTrainSearchRequestBody.setDepartureDate(trainSearchRequest.getDepartureDate());
        domesticTrainSearchRequestBody.setReturnDate(trainSearchRequest.getReturnDate());
        domesticTrainSearchRequestBody.setIsExclusiveCompartment(trainSearchRequest.isExclusiveCompartment());
        domesticTrainSearchRequestBody.setAdult(trainSearchRequest.getAdult());
        domesticTrainSearchRequestBody.setChild(trainSearchRequest.getChild());
        domesticTrainSearchRequestBody.setInfant(trainSearchRequest.getInfant());
        domesticTrainSearchRequestBody.setPassengerCount(trainSearchRequest.getAdultAndChildCount());
        domesticTrainSearchRequestBody.setTicketType(trainSearchRequest.getTicketType());

        return domesticTrainSearchRequestBody;
    }

    /**
     * Cancels the current poll callback and call, if any; it runs both when a new search starts
     * and before every poll, so only one poll is in flight at a time.
     */
    private void cancelTrainInfo() {
        if (trainInfoCallback != null) {
            trainInfoCallback.cancel();
        }

        if (trainInfoCall != null && !trainInfoCall.isCanceled()) {
            trainInfoCall.cancel();
        }
    }

    /**
     * Polls the results for a search id. A complete result goes straight to pickCheapestTrain; an
     * incomplete one goes with its response to retryTrainInfo, where it becomes the final answer
     * if the retries run out.
     */
    private void loadTrainInfo(final String availableTrainId) {

        cancelTrainInfo();

        trainInfoCallback =
                new BaseApiCallback<TrainSearchResponse>() {
                    @Override
                    public void onSuccess(retrofit2.Call<TrainSearchResponse> call, retrofit2.Response<TrainSearchResponse> response, String message) {

                        if (response == null || response.body() == null || !response.isSuccessful() ||
                                !response.body().getSuccess() || response.body().getResult() == null) {
                            postTrainResult(null);
                            return;
                        }
                        if (response.body().getResult().getIsCompleted()) {
                            pickCheapestTrain(response);
                            return;
                        }
                        retryTrainInfo(availableTrainId, response);
                    }

                    @Override
                    public void onError(retrofit2.Call<TrainSearchResponse> call, Throwable error, String message) {
                        postTrainResult(null);
                    }
                };
        trainInfoCall =
                ApiClient.getInstance().create(TrainApi.class).getAvailableTrainInfo(availableTrainId);
        trainInfoCall.enqueue(trainInfoCallback);
    }

    /**
     * Posts the lowest cost among offers whose seat count is not zero, or null when there are no
     * departing offers or none with seats. For example, costs 500, 300 and 200 with seats 2, 0 and
     * 4 give 200, because the 300 offer is skipped for having no seats.
     */
    private void pickCheapestTrain(retrofit2.Response<TrainSearchResponse> response) {

        if (response.body() == null) {
            postTrainResult(null);
            return;
        }

        if (response.body().getResult().getDeparting() == null || response.body().getResult().getDeparting().size() == 0) {
            postTrainResult(null);
            return;
        }

        List<TrainOffer> offers = new ArrayList<>(response.body().getResult().getDeparting());

        ArrayList<Integer> minPrices = new ArrayList<>();

        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getSeat() != 0) {
                // The cost goes through its string form and is parsed as an int, so it must be a
                // whole number within int range or parseInt throws.
                minPrices.add(Integer.parseInt(String.valueOf(offers.get(i).getCost())));
            }
        }
        if (minPrices.size() == 0) {
            postTrainResult(null);
        } else {
            postTrainResult(String.valueOf(Collections.min(minPrices)));
        }
    }

    /**
     * Schedules the next poll after an incomplete result. retryCount goes from 1 to 7 for seven
     * delayed polls, waiting 2, 3, then 4 seconds each, 25 seconds in all. The eighth incomplete
     * response makes it 8, and the cheapest seat in that last partial result is then posted and
     * the counter reset.
     */
    private void retryTrainInfo(final String availableTrainId, final retrofit2.Response<TrainSearchResponse> response) {
        if (handler == null) {
            // A Handler made without a looper argument binds to the looper of the thread that
            // first reaches this line.
            handler = new Handler();
        }
        retryCount++;
        if (retryCount > 7) {
            pickCheapestTrain(response);
            retryCount = 0;
            return;
        }
        int delay = retryDelay(retryCount);
        // removeCallbacksAndMessages in requestTrainSearch drops this pending poll if a new search
        // starts before it runs.
        handler.postDelayed(() -> handleRetry(availableTrainId), delay);
    }

    private void handleRetry(String availableTrainId) {
        loadTrainInfo(availableTrainId);
    }

    /**
     * postValue hands the value over to the main thread, so this can be called from any thread; it
     * lands in the LiveData of the latest train search.
     */
    private void postTrainResult(String result) {
        trainResult.postValue(result);
    }

    /**
     * Starts a cheapest-flight lookup and returns a new LiveData that gets the first fare's price,
     * or null.
     */
    public androidx.lifecycle.MutableLiveData<String> fetchFlightPrice(FlightSearchRequest flightSearchRequest) {
        requestFlightPrice(flightSearchRequest);
        flightResult = new androidx.lifecycle.MutableLiveData<>();
        return flightResult;
    }

    /**
     * Cancels the previous flight callback and call first, so only the latest request posts a
     * result.
     */
    private void requestFlightPrice(FlightSearchRequest flightSearchRequest) {

        if (flightCallback != null) {
            flightCallback.cancel();
        }

        if (flightCall != null && !flightCall.isCanceled()) {
            flightCall.cancel();
        }

        flightCallback = new BaseApiCallback<FareSearchResponse>() {
            @Override
            public void onSuccess(retrofit2.Call<FareSearchResponse> call, retrofit2.Response<FareSearchResponse> response, String message) {

                // Only the first entry of the result list is read; if it is sold out the result is
                // null even when later entries are not, and any failed or empty response also
                // yields null.
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getSuccess() && response.body().getResult() != null
                        && response.body().getResult().size() != 0) {

                    if (response.body().getResult().get(0).isSoldOut()) {
                        postFlightResult(null);
                        return;
                    }
                    postFlightResult(response.body().getResult().get(0).getPrice());

                } else {
                    postFlightResult(null);
                }
            }

            @Override
            public void onError(retrofit2.Call<FareSearchResponse> call, Throwable error, String message) {
                postFlightResult(null);
            }
        };

        flightCall = ApiClient.getInstance().create(DomesticFlightApi.class).cheapestFlight(flightSearchRequest);

        flightCall.enqueue(flightCallback);
    }

    private void postFlightResult(String result) {
        flightResult.postValue(result);
    }

    /**
     * Starts a bus lookup for a route and a yyyy-MM-dd date and returns a new LiveData that gets
     * the price and route codes for that day, or null.
     */
    public androidx.lifecycle.MutableLiveData<BestPriceBusModel> fetchBusPrice(String origin, String destination, String date) {
        requestBusPrice(origin, destination, date);
        busResult = new androidx.lifecycle.MutableLiveData<>();
        return busResult;
    }

    /**
     * Cancels the previous bus callback and call first, so only the latest request posts a result.
     */
    private void requestBusPrice(String origin, String destination, String date) {

        if (busCallback != null) {
            busCallback.cancel();
        }

        if (busCall != null && !busCall.isCanceled()) {
            busCall.cancel();
        }

        busCallback = new BaseApiCallback<BusCheapestModel>() {
            @Override
            public void onSuccess(retrofit2.Call<BusCheapestModel> call, retrofit2.Response<BusCheapestModel> response, String message) {

                if (response == null || response.body() == null || !response.isSuccessful() || !response.body().isSuccess() ||
                        response.body().getResult() == null || response.body().getResult().size() == 0) {
                    postBusResult(null);
                    return;
                }
                // The date captured from the request picks that day's entry out of the results.
                BestPriceBusModel bestPriceBusModel = findBestBusPrice(response.body(), date);

                postBusResult(bestPriceBusModel);
            }

            @Override
            public void onError(retrofit2.Call<BusCheapestModel> call, Throwable error, String message) {
                postBusResult(null);
            }
        };

        busCall = ApiClient.getInstance()
                .create(BusApi.class)
                .getCheapestBus(origin, destination, date);
        busCall.enqueue(busCallback);
    }

    /**
     * Returns the first entry whose departure day equals the requested day, or null when none
     * matches. The departure string is cut at T and only the part before it is parsed, so the time
     * of day is ignored. A requested date that cannot be parsed, or an entry whose date part
     * cannot be parsed, makes the whole method return null, even if a later entry would have
     * matched.
     */
    private BestPriceBusModel findBestBusPrice(BusCheapestModel busCheapestResult, String date) {
        SimpleDateFormat requestedDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat departureDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date requestedDate = null;
        try {
            requestedDate = requestedDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
        for (int i = 0; i < busCheapestResult.getResult().size(); i++) {
            try {
                Date departureDate = departureDateFormat.parse(busCheapestResult.getResult().get(i).getDepartureDateTime().split("T")[0]);

                if (requestedDate.equals(departureDate)) {
                    BestPriceBusModel bestPriceBusModel = new BestPriceBusModel();
                    bestPriceBusModel.setPrice(String.valueOf(busCheapestResult.getResult().get(i).getPrice()));
                    bestPriceBusModel.setOriginDomainCode(busCheapestResult.getResult().get(i).getOrigin());
                    bestPriceBusModel.setDestinationDomainCode(busCheapestResult.getResult().get(i).getDestination());
                    return bestPriceBusModel;
                }
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    private void postBusResult(BestPriceBusModel result) {
        busResult.postValue(result);
    }

    /**
     * Delay in milliseconds for a retry number: 2000 for the first, 3000 for the second, 4000 for
     * every later one.
     */
    private int retryDelay(int times) {
        if (times == 1) {
            return 2000;
        } else if (times == 2) {
            return 3000;
        }
        return 4000;
    }

}
