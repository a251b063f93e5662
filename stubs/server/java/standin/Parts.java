package standin;

/** Every part's endpoints: one line each. */
final class Parts {
    static void registerAll(Router router, Store store) {
        new standin.parts.StartEndpoints().register(router, store);
        new standin.parts.PriceAlertEndpoints().register(router, store);
        new standin.parts.TourEndpoints().register(router, store);
    }
}
