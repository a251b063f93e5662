/*
 * Builds and sends analytics events for the domestic train flow. trackEvent keeps a running
 * property map, replaces it when the train search event arrives, and sends it with every event.
 * buildSearchParams flattens a search request into trip type, labelled cities, dates, passenger
 * count, ticket type and the exclusive compartment flag. buildWagonParams flattens the chosen
 * departure offer and, for round trips, the return offer. Round trips join per-leg text values as
 * "departure - return".
 */
package co.belrario.play.analytics2;

import co.belrario.play.enums.TripType;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.utils.PersianDateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrainAnalytics
    extends AnalyticsTracker {

  private static String typeKey = "Type";
  private static String departureCityKey = "Departure City";
  private static String arrivalCityKey = "Arrival City";
  private static String departureDateKey = "Departure Date";
  private static String returnDateKey = "Return Date";
  private static String passengerCountKey = "Passenger Count";
  private static String passengerTypeKey = "Passenger Type";
  private static String isExclusiveKey = "Is Exclusive";
  private static String companyNameKey = "Company Name";
  private static String wagonClassKey = "Wagon Class";
  private static String wagonNameKey = "Wagon Name";
  private static String departureIsCompartmentKey = "Departure Is Compartment";
  private static String departureIsSpecialOfferKey = "Departure Is Special Offer";
  private static String returnIsCompartmentKey = "Return Is Compartment";
  private static String returnIsSpecialOfferKey = "Return Is Special Offer";
  private static String priceKey = "Price";

  /**
   * Running properties kept across events until the next train search replaces them.
   */
  private Map<String, Object> eventProperties = createDefaultProperties();

  /**
   * Merges eventParams into the running map and sends all of it, so later events in a flow still
   * carry earlier search and wagon keys; eventName must be non-null because equals is called on
   * it.
   */
  public void trackEvent(String eventName, Map<String, ?> eventParams) {

    // a new search starts a fresh set of properties
    if (eventName.equals("Searched - Domestic Train")) {
      eventProperties = createDefaultProperties();
    }

    if (eventParams != null) {
      eventProperties.putAll(eventParams);
    }

    sendEvent(eventName, eventProperties);
  }

  /**
   * Labels a city as "name (code)", e.g. "X" and "ABC" give "X (ABC)".
   */
  private static String formatCityLabel(String city, String code) {
    return String.format(Locale.ENGLISH, "%s (%s)", city, code);
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Train search event parameters
  // -----------------------------------------------------------------------------------------------------------------

  public static Map<String, Object> buildSearchParams(SearchTrainRequest searchRequest) {
    // No caller extras are merged here; additional values reach the event only through
    // trackEvent's eventParams.
    Map<String, Object> params = new HashMap<>();

    TripType tripType = searchRequest.isReturn() ? TripType.ROUND_TRIP : TripType.ONE_WAY;
    params.put(typeKey, tripType.getName());

    params.put(departureCityKey,
        formatCityLabel(searchRequest.getFromShowName(), searchRequest.getOrigin()));
    params.put(arrivalCityKey,
        formatCityLabel(searchRequest.getToShowName(), searchRequest.getDestination()));

    params.put(departureDateKey, PersianDateUtils.formatDate(searchRequest.getDepartureDate()));
    // Return Date is added only for return trips, so one-way searches lack that key.
    if (searchRequest.isReturn()) {
      params.put(returnDateKey, PersianDateUtils.formatDate(searchRequest.getReturnDate()));
    }

    int adult = searchRequest.getAdult();
    int child = searchRequest.getChild();
    int infant = searchRequest.getInfant();
    // Sum of all three categories, e.g. 1 adult, 2 children and 0 infants give 3.
    int totalPassengers = adult + child + infant;
    params.put(passengerCountKey, totalPassengers);
    // Reports the ticket type's enum constant name; a null ticket type throws here.
    params.put(passengerTypeKey, searchRequest.getTicketType().name());

    params.put(isExclusiveKey, searchRequest.isExclusiveCompartment());


    return params;
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Train offer (wagon) selection event parameters
  // -----------------------------------------------------------------------------------------------------------------

  public static Map<String, Object> buildWagonParams(Map<String, Object> otherParams,
      TrainOffer departureOffer, TrainOffer returnOffer, boolean isRoundTrip) {
    // returnOffer is read only when isRoundTrip is true, so one-way callers may pass null for it.
    Map<String, Object> params = new HashMap<>();

    // For example, companies X and Y on a round trip give "X - Y"; a one-way trip reports only X.
    params.put(companyNameKey,
        isRoundTrip ? String.format(Locale.ENGLISH, "%s - %s", departureOffer.getCompanyName(),
            returnOffer.getCompanyName()) : departureOffer.getCompanyName());

    params.put(wagonClassKey,
        isRoundTrip ? String.format(Locale.ENGLISH, "%s - %s", departureOffer.getWagonClass(),
            returnOffer.getWagonClass()) : departureOffer.getWagonClass());

    params.put(wagonNameKey,
        isRoundTrip ? String.format(Locale.ENGLISH, "%s - %s", departureOffer.getWagonName(),
            returnOffer.getWagonName()) : departureOffer.getWagonName());

    params.put(departureIsSpecialOfferKey, departureOffer.getIsSpecialOffer());
    params.put(departureIsCompartmentKey, departureOffer.getIsCompartment());
    params.put(departureDateKey, PersianDateUtils.formatDate(departureOffer.getDepartureDateTime()));

    // Return-leg flags and the return date are set only for round trips, so one-way events lack
    // these keys.
    if (isRoundTrip) {
      params.put(returnIsSpecialOfferKey, returnOffer.getIsSpecialOffer());
      params.put(returnIsCompartmentKey, returnOffer.getIsCompartment());
      params.put(returnDateKey, PersianDateUtils.formatDate(returnOffer.getDepartureDateTime()));
    }

    // Round trips report the two offers' costs combined with +; one-way trips report the departure
    // cost alone.
    params.put(priceKey,
        isRoundTrip ? departureOffer.getCost() + returnOffer.getCost() : departureOffer.getCost());

    // Merged last, so caller values override any computed key with the same name.
    if (otherParams != null) {
      params.putAll(otherParams);
    }

    return params;
  }
}
