/*
 * Builds a spannable copy of the string with the first case-insensitive match of a keyword
 * colored. If there is no match, the plain text is returned.
 */
package co.belrario.play.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import co.belrario.play.R
import java.util.Locale
import java.util.regex.Pattern

fun String.boldSearchText(keyword: String, context: Context): SpannableStringBuilder {
  var spannable = SpannableStringBuilder()
  val foregroundSpanColorDark = ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_gray))
  val foregroundSpanColorGray = ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray))
  val lowerCaseKeyword = keyword.lowercase(Locale.getDefault())
  // The keyword is matched literally, not as a regular expression.
  val matcher = Pattern.compile(Pattern.quote(lowerCaseKeyword)).matcher(lowercase(Locale.getDefault()))
  // Only the first occurrence is colored.
  if (matcher.find()) {
    with(spannable) {
      clear()
      append(this@boldSearchText)
      // The offsets come from the lowercased copy, so they line up with the original only when
      // lowercasing keeps the length. An empty keyword matches at 0 with start equal to end, which
      // gives zero-length spans.
      setSpan(foregroundSpanColorDark, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      setSpan(foregroundSpanColorGray, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  } else {
    spannable = spannable.append(this)
  }
  return spannable
}
