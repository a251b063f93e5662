/*
 * Names the analytics services the app reports to; each constant's Gson serialized name equals the
 * label stored in it, so getName returns the same string JSON uses.
 */
package co.belrario.play.enums;

import com.google.gson.annotations.SerializedName;

public enum AnalyticsTracker {

    @SerializedName(value = "Web Engage")
    WEB_ENGAGE("Web Engage"),

    @SerializedName(value = "Firebase")
    FIREBASE("Firebase"),

    @SerializedName(value = "Adjust")
    ADJUST("Adjust"),

    @SerializedName(value = "Metrix")
    METRIX("Metrix");

    /**
     * Label returned by getName, such as "Web Engage" for WEB_ENGAGE.
     */
    private final String trackerType;


    AnalyticsTracker(String trackerType) {
        this.trackerType = trackerType;
    }


    public String getName() {
        return trackerType;
    }
}
