/*
 * Builds and sends analytics events for the international flight flow. trackEvent keeps a running
 * property map for each instance. Each event's parameters are merged into that map, and the map is
 * replaced only when the international flight search event arrives. The static builders turn a
 * search request or a chosen proposal into flat key/value maps for callers to pass to trackEvent:
 * trip type, formatted cities, dates from PersianDateUtils.formatDate, passenger count, cabin,
 * carriers, charter flag and adult fare. Carrier strings join a leg's segments with " - " and
 * separate the outbound and return legs with " / ".
 */
package co.belrario.play.analytics2;

import co.belrario.play.enums.CabinClass;
import co.belrario.play.enums.TripType;
import co.belrario.play.helper.retrofit.flight.CityListResponse;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.PaxFare;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.utils.PersianDateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InternationalFlightAnalytics
    extends AnalyticsTracker {

  /**
   * Property names used as map keys by both builders; changing one changes the key under which
   * that value is reported.
   */
  private static String typeKey = "Type";
  private static String departureCityKey = "Departure City";
  private static String arrivalCityKey = "Arrival City";
  private static String departureDateKey = "Departure Date";
  private static String returnDateKey = "Return Date";
  private static String passengerCountKey = "Passenger Count";
  private static String priceKey = "Price";
  private static String classKey = "Class";
  private static String isCharterKey = "Is Charter";
  private static String marketingCarrierKey = "Marketing Carrier";
  private static String operatingCarrierKey = "Operating Carrier";
  /**
   * Compared by exact string equality with each localized name's language, so only entries tagged
   * exactly "en-US" match and a bare "en" does not.
   */
  private static String localeTag = "en-US";

  /**
   * Per-instance map that persists between trackEvent calls; it starts from the inherited default
   * properties.
   */
  private Map<String, Object> eventProperties = createDefaultProperties();

  /**
   * Merges eventParams into the running map and sends the whole map, so an event also carries
   * every key added by earlier events since the last search, and a repeated key keeps its newest
   * value. eventName must be non-null because equals is called on it.
   */
  public void trackEvent(String eventName, Map<String, ?> eventParams) {

    // a new search starts a fresh set of properties
    if (eventName.equals("Searched - International Flights")) {
      // Replacing the map rather than adding to it drops every key gathered during the previous
      // search flow.
      eventProperties = createDefaultProperties();
    }

    if (eventParams != null) {
      eventProperties.putAll(eventParams);
    }

    sendEvent(eventName, eventProperties);
  }

  /**
   * Produces "city, state, country (code)" from the en-US state and country names; a missing name
   * leaves its slot blank, e.g. "X, , Y (ABC)".
   */
  private static String formatCityLocation(CityListResponse.City input) {
    String city = input.getCityName();
    String state = findStateName(input.getCityDetail().getNames(), localeTag);
    String country = findCountryName(input.getCityDetail().getCountry().getDisplayNames(), localeTag);
    String code = input.getCode();

    return String.format(Locale.ENGLISH, "%s, %s, %s (%s)", city, state, country, code);
  }

  /**
   * Returns the value of the first localized name whose language equals lang, or "" when the list
   * is empty or nothing matches.
   */
  private static String findStateName(List<CityListResponse.LocalizedName> localizedNames,
      String lang) {
    for (int i = 0; i < localizedNames.size(); i++) {
      if (localizedNames.get(i)
          .getLanguage()
          .equals(lang)) {
        return localizedNames.get(i)
            .getValue();
      }
    }
    return "";
  }

  /**
   * Same lookup as findStateName; here it supplies the country name.
   */
  private static String findCountryName(List<CityListResponse.LocalizedName> localizedNames,
      String lang) {
    for (int i = 0; i < localizedNames.size(); i++) {
      if (localizedNames.get(i)
          .getLanguage()
          .equals(lang)) {
        return localizedNames.get(i)
            .getValue();
      }
    }
    // The empty result leaves a blank slot in formatCityLocation instead of failing.
    return "";
  }

  /**
   * Matches exact, case-sensitive labels, so "economy" maps to UNKNOWN; a null label throws
   * because equals is called on it.
   */
  public static CabinClass parseCabinClass(String cabinClass) {
    if (cabinClass.equals("Economy")) {
      return CabinClass.ECONOMY;
    } else if (cabinClass.equals("Business")) {
      return CabinClass.BUSINESS;
    } else if (cabinClass.equals("First")) {
      return CabinClass.FIRST;
    } else {
      return CabinClass.UNKNOWN;
    }
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Flight search event parameters
  // -----------------------------------------------------------------------------------------------------------------

  public static Map<String, Object> buildSearchParams(Map<String, Object> otherParams,
      SearchInternationalFlightRequest searchRequest) {
    // A fresh map per call; eventProperties is untouched until the caller passes this map to
    // trackEvent.
    Map<String, Object> params = new HashMap<>();

    // isTwoWays picks the trip type and also gates the return date below, so one-way searches
    // carry no Return Date key.
    TripType tripType = searchRequest.isTwoWays() ? TripType.ROUND_TRIP : TripType.ONE_WAY;
    params.put(typeKey, tripType.getName());

    params.put(departureCityKey, formatCityLocation(searchRequest.getOriginCityModel()));
    params.put(arrivalCityKey, formatCityLocation(searchRequest.getDestinationCityModel()));

    params.put(departureDateKey, PersianDateUtils.formatDate(searchRequest.getDepartureDate()));
    if (searchRequest.isTwoWays()) {
      params.put(returnDateKey, PersianDateUtils.formatDate(searchRequest.getReturnDate()));
    }

    // All three categories are counted, e.g. 2 adults, 1 child and 1 infant give 4.
    int adult = Integer.valueOf(searchRequest.getAdult());
    int child = Integer.valueOf(searchRequest.getChild());
    int infant = Integer.valueOf(searchRequest.getInfant());
    int totalPassengers = adult + child + infant;
    params.put(passengerCountKey, totalPassengers);

    CabinClass cabinClass = parseCabinClass(searchRequest.getClassType());
    params.put(classKey, cabinClass.getName());

    // Merged last, so caller values replace any computed key with the same name.
    if (otherParams != null) {
      params.putAll(otherParams);
    }

    return params;
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Flight selection event parameters
  // -----------------------------------------------------------------------------------------------------------------

  public static Map<String, Object> buildProposalParams(Map<String, Object> otherParams,
      Proposal proposal, boolean isRoundTrip) {
    // Round trips read getReturningFlightGroup for both the carrier strings and the return date,
    // so the proposal needs a returning group in that case.
    Map<String, Object> params = new HashMap<>();

    // Round trips report the carriers of both legs; one-way trips report only the leaving leg.
    params.put(marketingCarrierKey,
        isRoundTrip ? getMarketingCarriers(proposal) : getLeavingMarketingCarriers(proposal));
    params.put(operatingCarrierKey,
        isRoundTrip ? getOperatingCarriers(proposal) : getLeavingOperatingCarriers(proposal));

    params.put(isCharterKey, proposal.getIsCharter());

    // Reports the per-passenger adult fare, or 0 when the proposal lists no adult fare.
    params.put(priceKey, findPriceByPassengerType(proposal.getPrices(), PassengerType.Adult));

    if (isRoundTrip) {
      params.put(returnDateKey,
          PersianDateUtils.formatDate(proposal.getReturningFlightGroup()
              .getDepartureDateTime()));
    }
    params.put(departureDateKey,
        PersianDateUtils.formatDate(proposal.getLeavingFlightGroup()
            .getDepartureDateTime()));

    if (otherParams != null) {
      params.putAll(otherParams);
    }

    return params;
  }

  /**
   * Linear scan that returns the first fare whose numeric pax type equals the enum's value; an
   * empty list or no match gives 0L.
   */
  private static Long findPriceByPassengerType(List<PaxFare> prices, PassengerType type) {
    for (int i = 0; i < prices.size(); i++) {
      if (prices.get(i)
          .getPaxType()
          .intValue() == type.getValue()) {
        return prices.get(i)
            .getPerPassenger();
      }
    }

    return 0L;
  }

  /**
   * Joins the leaving segments' marketing carriers with " - ", e.g. carriers A, B and C give "A -
   * B - C". One segment gives just its carrier, and no segments give "".
   */
  private static String getLeavingMarketingCarriers(Proposal proposal) {
    String marketingCarriersText;

    // The single-segment branch returns the carrier directly; the loop below would produce the
    // same text for one segment.
    if (proposal.getLeavingFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      marketingCarriersText = proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .get(0)
          .getMarketingCarrier();
    } else {
      marketingCarriersText = "";
      for (int i = 0; i < proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        // The last segment is appended without a trailing separator.
        if (i != proposal.getLeavingFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          marketingCarriersText = marketingCarriersText + String.format(Locale.ENGLISH, "%s - ",
              proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getMarketingCarrier());
        } else {
          marketingCarriersText = marketingCarriersText + proposal.getLeavingFlightGroup()
              .getFlightDetails()
              .get(i)
              .getMarketingCarrier();
        }
      }
    }

    return marketingCarriersText;
  }

  /**
   * Builds the leaving part the same way as getLeavingMarketingCarriers but ends it with " / ",
   * then appends the returning part. For example, leaving A, B and returning C give "A - B / C".
   * With no leaving segments, the leaving part is "" and no " / " is added.
   */
  private static String getMarketingCarriers(Proposal proposal) {
    String leavingMarketingCarriers;
    String returningMarketingCarriers;

    if (proposal.getLeavingFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      leavingMarketingCarriers = String.format(Locale.ENGLISH, "%s / ",
          proposal.getLeavingFlightGroup()
              .getFlightDetails()
              .get(0)
              .getMarketingCarrier());
    } else {
      leavingMarketingCarriers = "";
      for (int i = 0; i < proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        if (i != proposal.getLeavingFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          leavingMarketingCarriers = leavingMarketingCarriers
              + String.format(Locale.ENGLISH, "%s - ",
              proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getMarketingCarrier());
        } else {
          // Wrapping the accumulated text in "%s / " places the leg separator after the last
          // leaving carrier.
          leavingMarketingCarriers = String.format(Locale.ENGLISH, "%s / ",
              leavingMarketingCarriers + proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getMarketingCarrier());
        }
      }
    }

    // A single returning segment is formatted alone; several are joined with " - " with no
    // trailing separator.
    if (proposal.getReturningFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      returningMarketingCarriers = String.format(Locale.ENGLISH, "%s",
          proposal.getReturningFlightGroup()
              .getFlightDetails()
              .get(0)
              .getMarketingCarrier());
    } else {
      returningMarketingCarriers = "";
      for (int i = 0; i < proposal.getReturningFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        if (i != proposal.getReturningFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          returningMarketingCarriers = returningMarketingCarriers
              + String.format(Locale.ENGLISH, "%s - ",
              proposal.getReturningFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getMarketingCarrier());
        } else {
          returningMarketingCarriers = returningMarketingCarriers + proposal.getReturningFlightGroup()
              .getFlightDetails()
              .get(i)
              .getMarketingCarrier();
        }
      }
    }

    return leavingMarketingCarriers + returningMarketingCarriers;
  }

  /**
   * Same joining as getLeavingMarketingCarriers, but reads each segment's operating carrier
   * instead of its marketing carrier.
   */
  private static String getLeavingOperatingCarriers(Proposal proposal) {
    String operatingCarriersText;

    if (proposal.getLeavingFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      operatingCarriersText = proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .get(0)
          .getOperatingCarrier();
    } else {
      operatingCarriersText = "";
      for (int i = 0; i < proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        if (i != proposal.getLeavingFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          operatingCarriersText = operatingCarriersText
              + String.format(Locale.ENGLISH, "%s - ",
              proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getOperatingCarrier());
        } else {
          operatingCarriersText = operatingCarriersText + proposal.getLeavingFlightGroup()
              .getFlightDetails()
              .get(i)
              .getOperatingCarrier();
        }
      }
    }

    return operatingCarriersText;
  }

  /**
   * Same structure as getMarketingCarriers for operating carriers: the leaving part ends with " /
   * " and the returning part follows, e.g. "A - B / C".
   */
  private static String getOperatingCarriers(Proposal proposal) {
    String leavingOperatingCarriers;
    String returningOperatingCarriers;

    if (proposal.getLeavingFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      leavingOperatingCarriers = String.format(Locale.ENGLISH, "%s / ",
          proposal.getLeavingFlightGroup()
              .getFlightDetails()
              .get(0)
              .getOperatingCarrier());
    } else {
      leavingOperatingCarriers = "";
      for (int i = 0; i < proposal.getLeavingFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        if (i != proposal.getLeavingFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          leavingOperatingCarriers = leavingOperatingCarriers
              + String.format(Locale.ENGLISH, "%s - ",
              proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getOperatingCarrier());
        } else {
          leavingOperatingCarriers = String.format(Locale.ENGLISH, "%s / ",
              leavingOperatingCarriers + proposal.getLeavingFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getOperatingCarrier());
        }
      }
    }

    if (proposal.getReturningFlightGroup()
        .getFlightDetails()
        .size() == 1) {
      returningOperatingCarriers = String.format(Locale.ENGLISH, "%s",
          proposal.getReturningFlightGroup()
              .getFlightDetails()
              .get(0)
              .getOperatingCarrier());
    } else {
      returningOperatingCarriers = "";
      for (int i = 0; i < proposal.getReturningFlightGroup()
          .getFlightDetails()
          .size(); i++) {
        if (i != proposal.getReturningFlightGroup()
            .getFlightDetails()
            .size() - 1) {
          returningOperatingCarriers = returningOperatingCarriers
              + String.format(Locale.ENGLISH, "%s - ",
              proposal.getReturningFlightGroup()
                  .getFlightDetails()
                  .get(i)
                  .getOperatingCarrier());
        } else {
          returningOperatingCarriers = returningOperatingCarriers + proposal.getReturningFlightGroup()
              .getFlightDetails()
              .get(i)
              .getOperatingCarrier();
        }
      }
    }

    return leavingOperatingCarriers + returningOperatingCarriers;
  }
}
