/*
 * Returns the ordinal_numbers string-array entry at this Int's index. A null context or an
 * out-of-range index throws.
 */
@file:JvmName("OrdinalNumberKt")

package co.belrario.play.format

import co.belrario.play.R
import co.belrario.play.helper.GlobalApplication

fun Int.toOrdinalNumber(): String {
  val ordinalResourceIdArray = GlobalApplication.context?.resources?.getStringArray(R.array.ordinal_numbers)
  return ordinalResourceIdArray!![this]
}
