/*
 * Maps each passenger age category to the numeric codes used for domestic flights, international
 * flights and PaxType, plus an English label and a resource-based label. Gson reads and writes the
 * constants by their SerializedName strings.
 */
package co.belrario.play.global.enums

import androidx.annotation.StringRes
import co.belrario.play.R
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.internationalflight.enums.PaxType
import com.google.gson.annotations.SerializedName

enum class AgeType(
    private val value: String,
    @StringRes private val faLabelResId: Int,
    private val domesticFlightValue: Int,
    private val internationalFlightValue: Int,
    private val paxTypeValue: Int
) {
    @SerializedName("Adult")
    ADULT("Adult", R.string.adult, 1, 0, 0),

    @SerializedName("Child")
    CHILD("Child", R.string.child, 2, 1, 1),

    @SerializedName("Infant")
    INFANT("Infant", R.string.infant, 3, 2, 2),

    @SerializedName("Unknown")
    UNKNOWN("Unknown", R.string.empty_string, 0, 3, 3);

    companion object {
        /**
         * Matches PaxType's ordinal against paxTypeValue, so it depends on PaxType's constant
         * order. For example, ordinal 1 gives CHILD, and an ordinal with no match gives UNKNOWN.
         */
        fun fromPax(value: PaxType): AgeType {
            for (ageType in AgeType.values()) {
                if (ageType.paxTypeValue == value.ordinal)
                    return ageType
            }
            return UNKNOWN
        }
    }

    fun label() = value
    fun farsiLabel(): String {
        // Resolved through the application context on each call rather than stored.
        return GlobalApplication.context.resources.getString(faLabelResId)
    }

    fun domesticFlightValue() = domesticFlightValue
    fun internationalFlightValue() = internationalFlightValue
    fun paxTypeValue() = paxTypeValue

}
