package standin;

/** Every part's endpoints: one line each. */
final class Parts {
    static void registerAll(Router router, Store store) {
        new standin.parts.StartEndpoints().register(router, store);
        new standin.parts.DomesticFlightEndpoints().register(router, store);
        new standin.parts.InternationalFlightEndpoints().register(router, store);
    }
}
