/*
 * A landing banner section: header fields plus two item lists, one per banner layout; either list
 * may be null.
 */
package co.belrario.play.global.model.landing

data class BannerCollection(
    val title: String? = null,
    val subtitle: String? = null,
    val hasMore: Boolean = false,
    val action: String = "",
    val background: String? = null,
    val priceLabel: String? = null,
    val bannerItem1: List<BannerItem1>? = null,
    val bannerItem2: List<BannerItem2>? = null
)
