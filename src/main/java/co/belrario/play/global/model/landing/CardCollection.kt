/*
 * A landing card section: a header, a more flag and its card items.
 */
package co.belrario.play.global.model.landing

data class CardCollection(
    val title: String? = null,
    val subtitle: String? = null,
    val hasMore: Boolean = false,
    val cardItem: List<CardItem>? = null
)
