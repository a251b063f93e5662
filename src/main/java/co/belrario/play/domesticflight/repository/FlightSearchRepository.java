/*
 * Runs a two-step domestic flight search and publishes the outcome as LiveData. searchFlights
 * sends the search, whose reply carries a request ID. requestAvailability then polls availability
 * with that ID, and handleAvailability publishes a finished result, publishes a partial one and
 * schedules another poll through a Handler, or posts an error. Before publishing, each flight list
 * is tagged from its tag maps and reordered so that translated flights come first. The singleton
 * runs one search at a time: a new search replaces liveResult, resets the retry count, drops
 * pending polls and cancels both in-flight calls.
 */
package co.belrario.play.domesticflight.repository;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.domesticflight.enums.FlightDetailKey;
import co.belrario.play.domesticflight.enums.FlightTagType;
import co.belrario.play.domesticflight.enums.TicketType;
import co.belrario.play.domesticflight.model.SearchResponse;
import co.belrario.play.domesticflight.model.StatusResponse;
import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.DomesticFlightApi;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.helper.retrofit.model.search.SearchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlightSearchRepository {
    private static FlightSearchRepository instance;
    /**
     * Replaced on every searchFlights call. Results and errors of the current search go here, and
     * getOutboundFlights and getReturnFlights read its current value.
     */
    private MutableLiveData<DataWrapper<StatusResponse>> liveResult;
    /**
     * The current search call and its callback, kept so that the next searchFlights can cancel
     * them.
     */
    private Call<SearchResponse> searchCall;
    private BaseApiCallback<SearchResponse> searchCallback;
    /**
     * The latest availability poll, replaced on each poll after cancelAvailability has stopped the
     * previous one.
     */
    private Call<StatusResponse> availabilityCall;
    private BaseApiCallback<StatusResponse> availabilityCallback;
    /**
     * Created on the first retry. It binds to the looper of the thread that schedules that retry,
     * and searchFlights clears its queue.
     */
    private Handler handler;
    /**
     * Number of re-polls already scheduled for the current search; it indexes retryDelays and caps
     * polling.
     */
    private int retryCount = 0;
    /**
     * Waits before each re-poll, in milliseconds. The seven entries allow up to seven re-polls
     * after the first poll, waiting 2000, 3000 and then 4000 ms each, which is 25000 ms in all
     * before the last poll.
     */
    private int retryDelays[] = {2000,3000,4000,4000,4000,4000,4000};

    /**
     * Creates the shared instance on first use; synchronized so that two threads cannot create two
     * instances.
     */
    public static synchronized FlightSearchRepository getInstance() {
        if (instance == null) {
            instance = new FlightSearchRepository();
        }
        return instance;
    }

    /**
     * Starts a new search and returns the fresh LiveData that receives its results. endDate is
     * sent only when currentRule is true, and outboundOnly decides whether the returning list is
     * processed.
     */
    public LiveData<DataWrapper<StatusResponse>> searchFlights(String origin, String destination, String startDate, String endDate, boolean currentRule, int adultCount, int children, int infant, boolean outboundOnly) {
        // reset
        retryCount = 0;
        // A new LiveData for each search means observers of an earlier search receive no further
        // updates.
        liveResult = new MutableLiveData<>();
        // drop any pending retry of the previous search
        if (handler != null) {
            // liveResult has already been replaced, so a stale retry would poll the old request ID
            // and publish its flights into the new LiveData.
            handler.removeCallbacksAndMessages(null);
        }
        // Also stops an availability poll that is still in flight for the previous search.
        cancelAvailability();
        // cancel previous call
        if (searchCallback != null) {
            searchCallback.cancel();
        }
        // cancel previous call
        if (searchCall != null) {
            if (!searchCall.isCanceled()) {
                searchCall.cancel();
            }
        }
        // new callback
        searchCallback = new BaseApiCallback<SearchResponse>() {
            @Override
            public void onSuccess(Call<SearchResponse> call, Response<SearchResponse> response, String message) {
                // response.body() can be null, and handleSearchResponse reports that as a
                // connection error.
                handleSearchResponse(response.body(),outboundOnly);
            }

            @Override
            public void onError(Call<SearchResponse> call, Throwable t, String message) {
                // The message given by BaseApiCallback is posted unchanged as the error text.
                postError(message);
            }
        };

        // send the search request
        searchCall = ApiClient.getInstance().create(DomesticFlightApi.class).domesticFlightRequestId(buildSearchRequest(origin, destination, startDate, endDate, currentRule, adultCount, children, infant));
        // The request runs asynchronously, and the callback above drives the rest of the flow.
        searchCall.enqueue(searchCallback);
        // Returned at once, so its value stays unset until the search fails or the first poll is
        // handled.
        return liveResult;
    }

    private void handleSearchResponse(SearchResponse searchResponse, boolean outboundOnly) {
        // A null body posts the connection error, and a successful reply passes its request ID on
        // as the availability ID. Any other reply shows the server's error message, or a generic
        // text when it has none.
        if (searchResponse == null) {
            notifyConnectionError();
        } else if (searchResponse.isSuccess()) {
            String availabilityId = searchResponse.getResult().getRequestId();
            loadFlightsFor(availabilityId,outboundOnly);
        } else {
            showSearchError(searchResponse);
        }
    }

    private void notifyConnectionError() {
        postError(GlobalApplication.getAppContext().getString(R.string.failed_connection));
    }

    private void loadFlightsFor(String availabilityId, boolean outboundOnly) {
        requestAvailability(availabilityId,outboundOnly);
    }

    /** Cancels the previous availability call, so its answer cannot reach a later search. */
    private void cancelAvailability() {
        if (availabilityCallback != null) {
            availabilityCallback.cancel();
        }
        if (availabilityCall != null && !availabilityCall.isCanceled()) {
            availabilityCall.cancel();
        }
    }

    private void showSearchError(SearchResponse searchResponse) {
        postError((searchResponse.getError() != null && searchResponse.getError().getMessage() != null ? searchResponse.getError().getMessage() : GlobalApplication.getAppContext().getString(R.string.false_service)));
    }

    private SearchRequest buildSearchRequest(String origin, String destination, String startDate, String endDate, boolean currentRule, int adultCount, int children, int infant) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setOrigin(origin);
        searchRequest.setDestination(destination);
        searchRequest.setDepartureDate(startDate);
        // A one-way search leaves the return date unset, so endDate is ignored when currentRule is
        // false.
        if (currentRule) {
            searchRequest.setReturnDate(endDate);
        }
        searchRequest.setAdult(adultCount);
        searchRequest.setChild(children);
        searchRequest.setInfant(infant);
        return searchRequest;
    }

    private void requestAvailability(final String availabilityId, boolean outboundOnly) {
        // Runs before every poll, retries included, so only the newest availability call can
        // deliver a result.
        cancelAvailability();
        // new callback
        availabilityCallback = new BaseApiCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response, String message) {
                // The same availabilityId and outboundOnly travel with each poll, so every retry
                // repeats the same request.
                handleAvailability(response.body(),availabilityId,outboundOnly);
            }

            @Override
            public void onError(Call<StatusResponse> call, Throwable t, String message) {
                // A failed poll ends the search with an error; only a null body leads to a retry.
                postError(message);
            }
        };

        // send the availability request
        availabilityCall = ApiClient.getInstance().create(DomesticFlightApi.class).getAvailableFlightById(availabilityId);
        availabilityCall.enqueue(availabilityCallback);
    }

    public List<FlightInfo> getOutboundFlights(){
        // Reads the list held on the published response, already tagged and reordered. A missing
        // link anywhere in the chain gives a new empty list rather than null.
        return liveResult != null && liveResult.getValue() != null && liveResult.getValue().getData() != null && liveResult.getValue().getData().getResult() != null && liveResult.getValue().getData().getResult().getDeparting() != null
                ? liveResult.getValue().getData().getResult().getDeparting() : new LinkedList<>();
    }

    public List<FlightInfo> getReturnFlights(){
        // In an outbound-only search, a returning list sent by the server is returned untagged and
        // in its original order.
        return liveResult != null && liveResult.getValue() != null && liveResult.getValue().getData() != null && liveResult.getValue().getData().getResult() != null && liveResult.getValue().getData().getResult().getReturning() != null
                ? liveResult.getValue().getData().getResult().getReturning() : new LinkedList<>();
    }

    private void handleAvailability(StatusResponse statusResponse, String availabilityId, boolean outboundOnly) {

        // A null body is retried like an incomplete result, but fails with the no-flight-found
        // message once the retries run out.
        if (statusResponse == null) {
            retryOrFail(availabilityId,outboundOnly);
        } else if (statusResponse.getSuccess()) {
            // A completed result is published once, and polling stops.
            if(statusResponse.getResult().isCompleted()){
                applyAvailability(statusResponse,outboundOnly);
            }else{
                // An incomplete result is published now, so the lists fill in while polling goes
                // on. For example, with retryCount 0 the next poll goes out after 2000 ms.
                if (hasRetriesLeft()) {
                    applyAvailability(statusResponse,outboundOnly);
                    scheduleRetry(availabilityId,outboundOnly);
                } else {
                    // After the seventh re-poll the result is forced to completed, so the last
                    // partial list is published as final.
                    statusResponse.getResult().setCompleted(true);
                    applyAvailability(statusResponse,outboundOnly);
                }
            }
        } else {
            // The server's error message is used when present, otherwise the generic
            // service-failure text.
            postError(statusResponse.getError() != null && statusResponse.getError().getMessage() != null ?
                    statusResponse.getError().getMessage() : GlobalApplication.getAppContext().getString(R.string.false_service));
        }
    }

    private void retryOrFail(String availabilityId, boolean outboundOnly) {
        if(hasRetriesLeft()){
            scheduleRetry(availabilityId,outboundOnly);
        }else {
            postError(GlobalApplication.getAppContext().getString(R.string.no_flight_found));
        }
    }


    private boolean hasRetriesLeft() {
        Log.d("ddd",String.valueOf(retryCount));
        // True while retryCount is 0 to 6. The eighth incomplete reply sees 7 and stops.
        return retryCount < retryDelays.length;
    }

    // polls again after the delay configured for the current attempt
    private void scheduleRetry(String availabilityId,boolean outboundOnly) {
        if (handler == null) {
            handler = new Handler();
        }
        // Incremented before posting, so the delay index is retryCount - 1 and the first retry
        // waits retryDelays[0], 2000 ms.
        retryCount += 1;
        handler.postDelayed(() -> retryAvailability(availabilityId,outboundOnly),retryDelays[retryCount-1]);
    }

    private void retryAvailability(String availabilityId, boolean outboundOnly) {
            requestAvailability(availabilityId,outboundOnly);
    }

    /**
     * Tags and reorders the flights in place on the response before publishing it. For a round
     * trip the inbound list, when present, is tagged and reordered in its own slot too.
     */
    private void applyAvailability(StatusResponse statusResponse,boolean outboundOnly) {
        if(outboundOnly){
            if(statusResponse.getResult().getDeparting() != null){
                statusResponse.getResult().setDeparting(reorderByTranslation(applyTagsToItems(statusResponse.getResult().getDeparting())));
            }
        }else {
            if(statusResponse.getResult().getDeparting() != null){
                statusResponse.getResult().setDeparting(reorderByTranslation(applyTagsToItems(statusResponse.getResult().getDeparting())));
            }
            if(statusResponse.getResult().getReturning() != null){
                statusResponse.getResult().setReturning(reorderByTranslation(applyTagsToItems(statusResponse.getResult().getReturning())));
            }
        }
        // LiveData.setValue must be called on the main thread. The response is published after its
        // lists were replaced above.
        liveResult.setValue(new DataWrapper<>(statusResponse));
    }

    private void postError(String message) {
        // Wraps only the message, in the same LiveData that carries results.
        liveResult.setValue(new DataWrapper<>(message));
    }
    /**
     * Returns the first tag map that has an entry equal to the promoted-type label and a VALUE
     * entry other than "None". It returns null when tags is null or nothing matches.
     */
    private Map<String, String> findPromotedFlight(List<Map<String, String>> tags) {
        if (tags == null) {
            return null;
        }

        for (int i = 0; i < tags.size(); i++) {
            for (Map.Entry<String, String> entry : tags.get(i).entrySet()) {
                if (entry.getValue().equals(FlightTagType.DOMESTIC_PROMOTED_TYPE.getLabel())) {
                    if (tags.get(i).containsKey(FlightDetailKey.VALUE.getLabel()) && !tags.get(i).get(FlightDetailKey.VALUE.getLabel()).equals("None")) {
                        return tags.get(i);
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns the first map with the ticket-type label whose VALUE is the charter or systemic
     * label. Maps with any other ticket type are skipped, and the search goes on.
     */
    private Map<String, String> findCharterFlight(List<Map<String, String>> tags) {
        if (tags == null) {
            return null;
        }

        for (int i = 0; i < tags.size(); i++) {
            for (Map.Entry<String, String> entry : tags.get(i).entrySet()) {
                if (entry.getValue().equals(FlightTagType.DOMESTIC_TICKET_TYPE_LABEL.getLabel())) {
                    if (tags.get(i).containsKey(FlightDetailKey.VALUE.getLabel())) {
                        String ticketType = tags.get(i).get(FlightDetailKey.VALUE.getLabel());
                        if(ticketType.equals(TicketType.CHARTER.getLabel())){
                            return tags.get(i);
                        }else if(ticketType.equals(TicketType.SYSTEMIC.getLabel())){
                            return tags.get(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first map that carries the round-trip-selectable label and any VALUE entry,
     * whatever that value is.
     */
    private Map<String, String> findRoundTripSelectable(List<Map<String, String>> tags) {
        if (tags == null) {
            return null;
        }

        for (int i = 0; i < tags.size(); i++) {
            for (Map.Entry<String, String> entry : tags.get(i).entrySet()) {
                if (entry.getValue().equals(FlightTagType.DOMESTIC_IS_SELECTABLE_IN_ROUND_TRIP_LABEL.getLabel())) {
                    if (tags.get(i).containsKey(FlightDetailKey.VALUE.getLabel())) {
                        return tags.get(i);
                    }
                }
            }
        }
        return null;
    }



    /**
     * Sets the three tag fields on each FlightInfo in place, then returns a new LinkedList that
     * holds the same objects in the same order.
     */
    private List<FlightInfo> applyTagsToItems(List<FlightInfo> flightInfos) {
        List<FlightInfo> copy = new LinkedList<>();
        for (int i = 0; i < flightInfos.size(); i++) {
            flightInfos.get(i).setPromotedFlight(findPromotedFlight(flightInfos.get(i).getTags()));
            flightInfos.get(i).setCharterFlight(findCharterFlight(flightInfos.get(i).getTags()));
            flightInfos.get(i).setRoundTripFlight(findRoundTripSelectable(flightInfos.get(i).getTags()));
            copy.add(flightInfos.get(i));
        }

        return copy;
    }

    // flights with a translation come first, the rest keep their order after them
    private List<FlightInfo> reorderByTranslation(List<FlightInfo> flightInfos) {
        List<FlightInfo> copy = new LinkedList<>();
        for (int i = 0; i < flightInfos.size(); i++) {
            if (flightInfos.get(i).getTranslations() != null && !TextUtils.isEmpty(flightInfos.get(i).getTranslations().get(FlightDetailKey.TRANSLATION.getLabel()))) {
                copy.add(flightInfos.get(i));
                // sortIndex records each flight's new position. For example, A untranslated with B
                // and C translated gives B, C, A with indices 0, 1, 2.
                flightInfos.get(i).setSortIndex(copy.size() - 1);
            }
        }

        for (int i = 0; i < flightInfos.size(); i++) {
            // This is the exact negation of the first test, so every flight lands in exactly one
            // of the two passes.
            if (flightInfos.get(i).getTranslations() == null || TextUtils.isEmpty(flightInfos.get(i).getTranslations().get(FlightDetailKey.TRANSLATION.getLabel()))) {
                copy.add(flightInfos.get(i));
                flightInfos.get(i).setSortIndex(copy.size() - 1);
            }
        }
        return copy;
    }

    /**
     * The lowest price among flights with seats left. It returns -1 for an empty list or when no
     * flight has seats.
     */
    public long getLowestPrice(List<FlightInfo> flightInfos) {
        if (flightInfos.size() == 0) {
            return -1;
        } else {
            ArrayList<Long> prices = new ArrayList<>();
            for (int i = 0; i < flightInfos.size(); i++) {
                // Any seat count other than zero counts as available. For example, prices 500 (0
                // seats), 300 and 400 give 300.
                if (flightInfos.get(i).getSeat() != 0) {
                    prices.add(flightInfos.get(i).getPrice());
                }
            }
            if (prices.size() == 0) {
                return -1;
            } else if (prices.size() == 1) {
                return prices.get(0);
            } else {
                return Collections.min(prices);
            }
        }
    }


}
