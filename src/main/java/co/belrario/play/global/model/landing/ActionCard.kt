package co.belrario.play.global.model.landing

data class ActionCard(
    val id: Int? = null,
    val type: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val caption: String? = null,
    val text: String? = null,
    val icon: String? = null,
    val image: String? = null,
    val hasBackground: Boolean = false,
    val dismissive: Boolean = false,
    val showCount: Int? = null,
    val minItemNumberToShow: Int? = null,
    val ctaTitle: String? = null,
    val ctaAction: String? = null,
    val deeplink: String? = null,
    val showCondition: ShowCondition? = null
)
