package standin;

/** The endpoints of one part of the app. */
public interface Part {
    void register(Router router, Store store);
}
