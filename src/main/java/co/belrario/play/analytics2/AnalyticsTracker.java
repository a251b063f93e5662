package co.belrario.play.analytics2;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the per-business WebEngage event builders: each keeps its own properties and sends them
 * through WebEngage.
 */
public abstract class AnalyticsTracker {

    public abstract void trackEvent(String name, Map<String, ?> params);

    protected Map<String, Object> commonParams() {
        return new HashMap<>();
    }

    protected Map<String, Object> createDefaultProperties() {
        return commonParams();
    }

    protected void logEvent(String name, Map<String, ?> params) {
        WebEngageHelper.getAnalytics().track(name, params);
    }

    protected void sendEvent(String name, Map<String, ?> params) {
        logEvent(name, params);
    }
}
