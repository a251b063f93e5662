package standin;

/** Every part's endpoints: one line each. */
final class Parts {
    static void registerAll(Router router, Store store) {
        new standin.parts.StartEndpoints().register(router, store);
        new standin.parts.BusEndpoints().register(router, store);
        new standin.parts.HotelEndpoints().register(router, store);
        new standin.parts.TrainEndpoints().register(router, store);
        new standin.parts.PassengersEndpoints().register(router, store);
        new standin.parts.CheckoutEndpoints().register(router, store);
        new standin.parts.DomesticFlightEndpoints().register(router, store);
        new standin.parts.InternationalFlightEndpoints().register(router, store);
        new standin.parts.PriceAlertEndpoints().register(router, store);
        new standin.parts.TourEndpoints().register(router, store);
        new standin.parts.AccountEndpoints().register(router, store);
        new standin.parts.HomepageEndpoints().register(router, store);
        new standin.parts.TripsEndpoints().register(router, store);
        new standin.parts.CalendarEndpoints().register(router, store);
    }
}
