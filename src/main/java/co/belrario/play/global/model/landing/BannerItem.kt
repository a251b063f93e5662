package co.belrario.play.global.model.landing

/** What both banner kinds show; BannerItem1 and BannerItem2 are its two layouts. */
open class BannerItem(
    val title: String? = null,
    val subtitle: String? = null,
    val background: String? = null,
    val priceLabel: String? = null,
    val action: String = ""
)
