package app.pattern

import java.util.regex.Pattern

fun Pattern.toRegex(): Regex {
    return Regex(pattern())
}
