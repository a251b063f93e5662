/*
 * A landing slider: its items and a nullable auto-play flag.
 */
package co.belrario.play.global.model.landing

data class SliderCollection(val sliderItem: List<SliderItem>? = null, val autoPlay: Boolean? = null)
