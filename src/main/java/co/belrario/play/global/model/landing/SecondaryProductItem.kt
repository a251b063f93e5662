/*
 * One secondary product row: texts, an icon and an action that is empty by default.
 */
package co.belrario.play.global.model.landing

data class SecondaryProductItem(val title: String? = null, val subtitle: String? = null, val icon: String? = null, val action: String = "")
