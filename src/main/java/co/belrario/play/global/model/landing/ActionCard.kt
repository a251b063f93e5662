/*
 * Landing action card parsed by Gson. Three fields take their JSON names through @SerializedName.
 * Every field has a default, so missing keys leave null or false.
 */
package co.belrario.play.global.model.landing

import com.google.gson.annotations.SerializedName

data class ActionCard(
    val id: Int? = null,
    val type: Int? = null,
    val title: String? = null,
    @SerializedName("subtitle") val caption: String? = null,
    @SerializedName("ctaTitle") val text: String? = null,
    val icon: String? = null,
    val image: String? = null,
    val hasBackground: Boolean = false,
    val dismissive: Boolean = false,
    val showCount: Int? = null,
    val minItemNumberToShow: Int? = null,
    @SerializedName("ctaAction") val deeplink: String? = null,
    val showCondition: ShowCondition? = null
) {
    // the card binding's names for the same three values
    val subtitle get() = caption
    val ctaTitle get() = text
    val ctaAction get() = deeplink
}
