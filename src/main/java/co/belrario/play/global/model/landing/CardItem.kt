/*
 * One landing card: texts, an image, a regular and a discounted price, and an action string that
 * defaults to empty.
 */
package co.belrario.play.global.model.landing

data class CardItem(
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val price: String? = null,
    val priceWithDiscount: String? = null,
    val priceLabel: String? = null,
    val action: String = ""
)
