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
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.ClientAvailableParams;
import co.belrario.play.global.repository.CheapestPriceProvider;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.model.train.TrainSearchRequest;
import co.belrario.play.helper.retrofit.response.train.CityTrainResponse;
import com.google.gson.Gson;

/**
 * The train and bus offers a flight day without flights suggests: the train city of a flight
 * city, the cheapest train and bus of that day, and the searches that open them.
 */
public final class SuggestionUtils {

    private SuggestionUtils() {
    }

    /** A train city by name, with its station code ("" when the cached station list lacks it). */
    public static class TrainCity {
        private final String name;
        private final String code;

        TrainCity(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static TrainCity getTrainCity(String name) {
        CityTrainResponse cities = new Gson().fromJson(AppPreferences.getDomesticTrainCity(), CityTrainResponse.class);
        if (cities != null && cities.getResult() != null && cities.getResult().getItems() != null) {
            for (CityTrainResponse.Item item : cities.getResult().getItems()) {
                if (TextUtils.equals(item.getName(), name)) return new TrainCity(name, item.getDomainCode());
            }
        }
        return new TrainCity(name, "");
    }

    public static LiveData<String> getCheapestTrainPrice(String origin, String destination, String date, int adult, int child, int infant) {
        TrainSearchRequest request = new TrainSearchRequest();
        request.setOrigin(origin);
        request.setDestination(destination);
        request.setDepartureDate(date);
        request.setAdult(adult);
        request.setChild(child);
        request.setInfant(infant);
        request.setPassengerCount(adult + child);
        return CheapestPriceProvider.getInstance().searchTrainPrice(request);
    }

    public static LiveData<BestPriceBusModel> getCheapestBus(String origin, String destination, String date) {
        return CheapestPriceProvider.getInstance().fetchBusPrice(origin, destination, date);
    }

    /** The train results' arguments for one way on date, opened from the given product. */
    public static Bundle createTrainSearchArgs(TrainCity origin, TrainCity destination, String date, BusinessType from) {
        Bundle data = new Bundle();
        data.putString("origin-name", origin.getName());
        data.putString("destination-name", destination.getName());
        data.putString("origin-domain-code", origin.getCode());
        data.putString("destination-domain-code", destination.getCode());
        data.putString("departing", date);
        data.putBoolean("isComeFromFlight", from == BusinessType.DomesticFlight);
        data.putBoolean("isComeFromBus", from == BusinessType.DomesticBus);
        return data;
    }

    /** Opens the bus results of that day through the bus search deep link. */
    public static void openBusSearch(String originName, String destinationName, String originCode, String destinationCode,
                                     String date, boolean isRoundTrip, boolean fromSuggestion, View view) {
        SearchDomesticBusRequest request = new SearchDomesticBusRequest();
        request.setOriginShowName(originName);
        request.setDestinationShowName(destinationName);
        request.setOrigin(originCode);
        request.setDestination(destinationCode);
        request.setDepartureDate(date);
        String deepLink = DeepLinkGenerator.INSTANCE.generateBusAvailableDeepLink(BusinessType.DomesticBus.getDeepLinkPathName(),
                request, null, null, new ClientAvailableParams());
        new DeepLinkProcessor(Navigation.findNavController(view), deepLink).processLink();
    }
}
