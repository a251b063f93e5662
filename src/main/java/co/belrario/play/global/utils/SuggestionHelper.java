/*
 * Builds cross-product suggestions for a route. It matches a shown place name against flight
 * cities or train stations stored as JSON in AppPreferences, then asks CheapestPriceProvider for a
 * price on the given date as LiveData. Flight and bus results open by generating a deep link that
 * carries a ClientAvailableParams of the product the user came from; DeepLinkProcessor runs that
 * link on the view's NavController. Train results get a Bundle instead. Every method is static,
 * and the class holds no state.
 */
package co.belrario.play.global.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.domesticbus.model.BestPriceBusModel;
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.model.FlightSearchParams;
import co.belrario.play.domesticflight.model.FlightSearchRequest;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.global.repository.CheapestPriceProvider;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.model.train.TrainSearchRequest;
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The other-product suggestions of the bus and train result screens: the same route found among
 * the cached flight cities and recent train stations, its cheapest price on the day (through
 * CheapestPriceProvider), and the result screen of that product opened for it.
 */
public class SuggestionHelper {

    /** The cached domestic flight city whose name the show name holds; an empty city when none. */
    public static CityListResponse.City findFlightCity(String showName) {
        // The stored JSON is parsed again on each call. If the stored string is null, Gson returns
        // null, and the next check turns that into the empty fallback.
        CityListResponse cities = new Gson().fromJson(AppPreferences.getDomesticFlightCity(), CityListResponse.class);
        if (cities != null && cities.getResult() != null && showName != null) {
            for (CityListResponse.City city : cities.getResult()) {
                // Matching is by containment, and the first hit wins: with cities "A" then "AB"
                // stored, the show name "AB" matches "A". Empty names are skipped because every
                // string contains "".
                if (!TextUtils.isEmpty(city.getName()) && showName.contains(city.getName())) return city;
            }
        }
        // An empty City instead of null, so every path returns an object; callers tell a miss from
        // a match by its contents, not by null.
        return new CityListResponse.City();
    }

    /**
     * The same lookup as findFlightCity under another name.
     */
    public static CityListResponse.City findCity(String showName) {
        return findFlightCity(showName);
    }

    /** The recent train station whose name the show name holds; an empty station when none. */
    public static CityTrainResponse.Item findTrainCity(String showName) {
        // Same scheme as findFlightCity over the recent train stations; the result and its item
        // list are both null-checked before the loop.
        CityTrainResponse stations = new Gson().fromJson(AppPreferences.getDomesticTrainRecentCityV2(), CityTrainResponse.class);
        if (stations != null && stations.getResult() != null && stations.getResult().getItems() != null && showName != null) {
            for (CityTrainResponse.Item station : stations.getResult().getItems()) {
                if (!TextUtils.isEmpty(station.getName()) && showName.contains(station.getName())) return station;
            }
        }
        return new CityTrainResponse.Item();
    }

    /**
     * Both forward and backward days are set to 0 around the reference date; the returned LiveData
     * comes straight from CheapestPriceProvider and carries the price as a string.
     */
    public static LiveData<String> getFlightPrice(String origin, String destination, String date) {
        FlightSearchRequest request = new FlightSearchRequest();
        request.setOrigin(origin);
        request.setDestination(destination);
        request.setReferenceDate(date);
        request.setForwardDay(0);
        request.setBackwardDay(0);
        return CheapestPriceProvider.getInstance().fetchFlightPrice(request);
    }

    public static LiveData<String> getTrainPrice(String origin, String destination, String date, int adult, int child, int infant) {
        TrainSearchRequest request = new TrainSearchRequest();
        request.setOrigin(origin);
        request.setDestination(destination);
        request.setDepartureDate(date);
        request.setAdult(adult);
        request.setChild(child);
        request.setInfant(infant);
        // The passenger count is derived rather than passed: 2 adults, 1 child and 0 infants give
        // 3.
        request.setPassengerCount(adult + child + infant);
        return CheapestPriceProvider.getInstance().searchTrainPrice(request);
    }

    /**
     * Unlike flight and train, no request object is built here, and the result is a
     * BestPriceBusModel rather than a string.
     */
    public static LiveData<BestPriceBusModel> getBusPrice(String origin, String destination, String date) {
        return CheapestPriceProvider.getInstance().fetchBusPrice(origin, destination, date);
    }

    /** Opens the domestic flight results of the route for one adult. */
    public static void openFlightSearch(String origin, String destination, String originName, String destinationName,
                                        String date, boolean comeFromTrain, boolean comeFromBus, View view) {
        // Only one adult is set; any other passenger counts keep the defaults of
        // FlightSearchParams.
        FlightSearchParams params = new FlightSearchParams();
        params.setOrigin(origin);
        params.setDestination(destination);
        params.setOriginName(originName);
        params.setDestinationName(destinationName);
        params.setDepartureDate(date);
        params.setAdult(1);
        // comeFromFlight is fixed to false because the target is the flight results.
        // Navigation.findNavController throws if the view is not inside a navigation host.
        String deepLink = DeepLinkGenerator.INSTANCE.generateDomesticFlightAvailableDeepLink(BusinessType.DomesticFlight.getDeepLinkPathName(),
                params, null, null, clientParams(comeFromTrain, comeFromBus, false));
        new DeepLinkProcessor(Navigation.findNavController(view), deepLink).processLink();
    }

    /**
     * Alias of openFlightSearch, with identical arguments in the same order.
     */
    public static void openFlightSuggestion(String origin, String destination, String originName, String destinationName,
                                            String date, boolean comeFromTrain, boolean comeFromBus, View view) {
        openFlightSearch(origin, destination, originName, destinationName, date, comeFromTrain, comeFromBus, view);
    }

    /** Opens the bus results of the route. */
    public static void openBusSuggestion(String originName, String destinationName, String origin, String destination,
                                         String date, boolean comeFromTrain, boolean comeFromFlight, View view) {
        // Unlike the flight methods, this one takes the names before the codes, so call sites must
        // keep that order or names are sent as codes.
        SearchDomesticBusRequest request = new SearchDomesticBusRequest();
        request.setOrigin(origin);
        request.setDestination(destination);
        request.setOriginShowName(originName);
        request.setDestinationShowName(destinationName);
        request.setDepartureDate(date);
        // comeFromBus is fixed to false because the target is the bus results; no passenger count
        // is put on the request.
        String deepLink = DeepLinkGenerator.INSTANCE.generateBusAvailableDeepLink(BusinessType.DomesticBus.getDeepLinkPathName(),
                request, null, null, clientParams(comeFromTrain, false, comeFromFlight));
        new DeepLinkProcessor(Navigation.findNavController(view), deepLink).processLink();
    }

    /** The train results' arguments for the route on the day, marked with the product it came from. */
    public static Bundle buildTrainBundle(CityTrainResponse.Item origin, CityTrainResponse.Item destination, String date, BusinessType from) {
        // origin and destination must not be null because their getters are called directly;
        // findTrainCity's empty fallback meets that. A from other than bus or flight, including
        // null, leaves both flags false.
        Bundle bundle = new Bundle();
        bundle.putString("origin-name", origin.getName());
        bundle.putString("destination-name", destination.getName());
        bundle.putString("origin-domain-code", origin.getDomainCode());
        bundle.putString("destination-domain-code", destination.getDomainCode());
        bundle.putString("departing", date);
        bundle.putBoolean("isComeFromBus", from == BusinessType.DomesticBus);
        bundle.putBoolean("isComeFromFlight", from == BusinessType.DomesticFlight);
        return bundle;
    }

    private static ClientAvailableParams clientParams(boolean comeFromTrain, boolean comeFromBus, boolean comeFromFlight) {
        JsonObject json = new JsonObject();
        json.addProperty("comeFromTrain", comeFromTrain);
        json.addProperty("comeFromBus", comeFromBus);
        json.addProperty("comeFromFlight", comeFromFlight);
        return new Gson().fromJson(json, ClientAvailableParams.class);
    }
}
