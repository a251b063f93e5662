/*
 * Landing skeleton entry: a single nullable show flag, which is null when the JSON omits it.
 */
package co.belrario.play.global.model.landing

data class Skeleton(val show: Boolean? = null)
