/*
 * Turns a Pattern into a Regex through kotlin.text's aliased toRegex.
 */
package app.pattern

import java.util.regex.Pattern
import kotlin.text.toRegex as toFlaggedRegex

fun Pattern.toRegex(): Regex {
    return toFlaggedRegex()
}
