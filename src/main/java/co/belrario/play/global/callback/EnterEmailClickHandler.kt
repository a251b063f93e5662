/*
 * Declares the callback that receives an accepted email address.
 */
package co.belrario.play.global.callback

interface EnterEmailClickHandler {
    fun onAcceptEmailClick(email: String)
}
