/*
 * One grid cell: a title, an image, a price label and an action that is empty by default.
 */
package co.belrario.play.global.model.landing

data class GridItem(val title: String? = null, val image: String? = null, val priceLabel: String? = null, val action: String = "")
