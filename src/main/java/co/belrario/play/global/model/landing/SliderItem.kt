/*
 * One slide: a background and an action string that is empty by default.
 */
package co.belrario.play.global.model.landing

data class SliderItem(val background: String? = null, val action: String = "")
