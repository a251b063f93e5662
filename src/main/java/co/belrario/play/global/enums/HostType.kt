/*
 * Names where content is hosted, with a string value used for lookups and separate names for Gson.
 */
package co.belrario.play.global.enums

import com.google.gson.annotations.SerializedName

enum class HostType(val value: String) {
    @SerializedName("InApp")
    IN_APP("in-app"),
    @SerializedName("ExternalLink")
    EXTERNAL("external"),
    @SerializedName("Unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * Compares against value, case-sensitively: "in-app" gives IN_APP, but "InApp" gives
         * UNKNOWN.
         */
        fun getEnumByName(name: String): HostType {
            values().forEach {
                if (name == it.value)
                    return it
            }
            return UNKNOWN
        }
    }
}
