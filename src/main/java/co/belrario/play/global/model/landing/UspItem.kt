/*
 * One USP entry: a title, an icon and an action that is empty by default.
 */
package co.belrario.play.global.model.landing

data class UspItem(val title: String? = null, val icon: String? = null, val action: String = "")
