/*
 * A landing USP section: only its list of items, which is null when absent.
 */
package co.belrario.play.global.model.landing

data class UspCollection(val uspItem: List<UspItem>? = null)
