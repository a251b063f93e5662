/*
 * Reports whether a Bundle holds at least one key with a non-null value.
 */
package co.belrario.play.format

import android.os.Bundle

fun Bundle.hasNonNullValue(): Boolean {
  this.keySet().forEach {
    if (this[it] != null) return true
  }
  return false
}
