/*
 * Reports screen views to WebEngage. A caller passes a constant from one of the nested enums to
 * trackScreen, which forwards that constant's label to the SDK's screenNavigated. Each enum groups
 * one stage of the app across its products: search, results, detail, passenger entry, invoice
 * preview, invoice and account. All of them implement ScreenNamed, so trackScreen accepts any of
 * them the same way. The class has no instance members and keeps no state.
 */
package co.belrario.play.analytics2;

import com.webengage.sdk.android.WebEngage;

public abstract class ScreenTracker {

  /**
   * Fetches the SDK instance on every call; the string sent is exactly getScreenName, so editing a
   * constant's label changes the name recorded for that screen.
   */
  public static void trackScreen(ScreenNamed page) {
    WebEngage.get().analytics().screenNavigated(page.getScreenName());
  }

  /**
   * Common contract that lets trackScreen take constants from any of the enums below.
   */
  public interface ScreenNamed {
    String getScreenName();
  }

  /**
   * Screens in the user's account area; each constant stores its label once in the constructor and
   * returns it unchanged.
   */
  public enum AccountScreen
      implements ScreenNamed {
    ORDER_RECEIPT("Order Receipt"),
    ORDERS_HISTORY("Orders History"),
    PASSENGER_LIST("Passenger List"),
    PROFILE("Profile"),
    USER_TRANSACTIONS("User Transactions"),
    DEPARTURE_FLIGHT_INFO("Departure Flight Info"),
    ARRIVAL_FLIGHT_INFO("Arrival Flight Info"),
    CHARGE_ACCOUNT("Charge Account"),
    CONTACT_US("Contact Us");

    private String screenName;

    AccountScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  /**
   * Order invoice screens, one per product; unlike InvoicePreviewScreen, this set also has a
   * domestic hotel entry.
   */
  public enum OrderInvoiceScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_ORDER_INVOICE("Domestic Flight Order Invoice"),
    INTERNATIONAL_FLIGHT_ORDER_INVOICE("International Flight Order Invoice"),
    TRAIN_ORDER_INVOICE("Train Order Invoice"),
    BUS_ORDER_INVOICE("Bus Order Invoice"),
    INTERNATIONAL_HOTEL_ORDER_INVOICE("International Hotel Order Invoice"),
    DOMESTIC_HOTEL_ORDER_INVOICE("Domestic Hotel Order Invoice"),
    TRAIN_PACKAGE_ORDER_INVOICE("Train Package Order Invoice");

    private String screenName;

    OrderInvoiceScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  /**
   * Invoice preview screens for six products; there is no domestic hotel entry here.
   */
  public enum InvoicePreviewScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_INVOICE_PREVIEW("Domestic Flight Invoice Preview"),
    INTERNATIONAL_FLIGHT_INVOICE_PREVIEW("International Flight Invoice Preview"),
    TRAIN_INVOICE_PREVIEW("Train Invoice Preview"),
    BUS_INVOICE_PREVIEW("Bus Invoice Preview"),
    INTERNATIONAL_HOTEL_INVOICE_PREVIEW("International Hotel Invoice Preview"),
    TRAIN_PACKAGE_INVOICE_PREVIEW("Train Package Invoice Preview");

    private String screenName;

    InvoicePreviewScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  /**
   * Passenger entry screens, covering both hotel kinds and the train package as well as transport
   * products.
   */
  public enum AddPassengerScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_ADD_PASSENGER("Domestic Flight Add Passenger"),
    INTERNATIONAL_FLIGHT_ADD_PASSENGER("International Flight Add Passenger"),
    TRAIN_ADD_PASSENGER("Train Add Passenger"),
    TRAIN_PACKAGE_ADD_PASSENGER("Train Package Add Passenger"),
    BUS_ADD_PASSENGER("Bus Add Passenger"),
    DOMESTIC_HOTEL_ADD_PASSENGER("Domestic Hotel Add Passenger"),
    INTERNATIONAL_HOTEL_ADD_PASSENGER("International Hotel Add Passenger");

    private String screenName;

    AddPassengerScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  public enum DetailScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_DETAIL("Domestic Flight Detail"),
    INTERNATIONAL_FLIGHT_DETAIL("International Flight Detail"),
    TRAIN_DETAIL("Train Detail"),
    TRAIN_PACKAGE_DETAIL("Train Package Detail"),
    BUS_DETAIL("Bus Detail"),
    DOMESTIC_HOTEL_DETAIL("Domestic Hotel Detail"),
    INTERNATIONAL_HOTEL_DETAIL("International Hotel Detail");

    private String screenName;

    DetailScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  /**
   * Results list screens; neither this enum nor SearchScreen has a train package entry.
   */
  public enum AvailableScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_AVAILABLE("Domestic Flight Available"),
    INTERNATIONAL_FLIGHT_AVAILABLE("International Flight Available"),
    TRAIN_AVAILABLE("Train Available"),
    BUS_AVAILABLE("Bus Available"),
    DOMESTIC_HOTEL_AVAILABLE("Domestic Hotel Available"),
    INTERNATIONAL_HOTEL_AVAILABLE("International Hotel Available");

    private String screenName;

    AvailableScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }

  public enum SearchScreen
      implements ScreenNamed {
    DOMESTIC_FLIGHT_SEARCH("Domestic Flight Search"),
    INTERNATIONAL_FLIGHT_SEARCH("International Flight Search"),
    TRAIN_SEARCH("Train Search"),
    BUS_SEARCH("Bus Search"),
    DOMESTIC_HOTEL_SEARCH("Domestic Hotel Search"),
    INTERNATIONAL_HOTEL_SEARCH("International Hotel Search");

    private String screenName;

    SearchScreen(String screenName) {
      this.screenName = screenName;
    }

    @Override public String getScreenName() {
      return screenName;
    }
  }
}
