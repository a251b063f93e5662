/*
 * Text of the optional badge on a main product item; null when absent.
 */
package co.belrario.play.global.model.landing

data class Badge(val text: String? = null)
