/*
 * One main product button, with a disabled flag (false by default) and an optional badge.
 */
package co.belrario.play.global.model.landing

data class MainProductItem(
    val title: String? = null,
    val icon: String? = null,
    val action: String = "",
    val disabled: Boolean = false,
    val badge: Badge? = null
)
