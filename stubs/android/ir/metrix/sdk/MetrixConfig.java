// Stand-in for the Metrix SDK's configuration (ir.metrix.sdk, not served): holds what the app sets.
package ir.metrix.sdk;

import android.app.Application;

public class MetrixConfig {
    /**
     * These values are kept but never read, so none changes anything.
     */
    private final Application application;
    private final String appId;
    private boolean locationListening;
    private boolean logging;
    private String store;

    public MetrixConfig(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public void setLocationListening(boolean locationListening) {
        this.locationListening = locationListening;
    }

    public void enableLogging(boolean logging) {
        this.logging = logging;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
