/*
 * Converts numbers between ASCII digits and Persian digits for display by replacing characters one
 * for one, using two parallel digit tables indexed by digit value. It also supplies the localized
 * rial label. formatNumber adds grouping separators to an int and then passes the text through
 * toPersianDigits.
 */
package co.belrario.play.utils;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;

import java.util.Locale;

public class NumberFormatUtils {
    /**
     * Indexed by digit value, so persianDigits[d] and englishDigits[d] are the same digit d, and
     * both tables must keep that order.
     */
    private static final char[] persianDigits = "۰۱۲۳۴۵۶۷۸۹".toCharArray();
    private static final char[] englishDigits = "0123456789".toCharArray();

    public static String toPersianDigits(String numInEnglishDigits) {
        // Null yields an empty string instead of throwing.
        if(numInEnglishDigits==null)
            return "";

        // The ".0000" suffix is stripped before any digit is mapped, because after mapping its
        // zeros would no longer match; "12.0000" becomes "12", then "۱۲". Characters other than
        // 0-9 pass through unchanged.
        return numInEnglishDigits
                .replace(".0000","")
                .replace('0', persianDigits[0])
                .replace('1', persianDigits[1])
                .replace('2', persianDigits[2])
                .replace('3', persianDigits[3])
                .replace('4', persianDigits[4])
                .replace('5', persianDigits[5])
                .replace('6', persianDigits[6])
                .replace('7', persianDigits[7])
                .replace('8', persianDigits[8])
                .replace('9', persianDigits[9]);
    }

    /**
     * Reverse of toPersianDigits, but with no null check, so the argument must not be null.
     */
    public static String toEnglishDigits(String numInPersianDigits) {
        return numInPersianDigits
                .replace(".۰۰۰۰", "")
                .replace('۰', englishDigits[0])
                .replace('۱', englishDigits[1])
                .replace('۲', englishDigits[2])
                .replace('۳', englishDigits[3])
                .replace('۴', englishDigits[4])
                .replace('۵', englishDigits[5])
                .replace('۶', englishDigits[6])
                .replace('۷', englishDigits[7])
                .replace('۸', englishDigits[8])
                .replace('۹', englishDigits[9]);
    }

    /**
     * Example: 1234567 is grouped under the default locale, e.g. "1,234,567", and then becomes
     * "۱,۲۳۴,۵۶۷".
     */
    public static String formatNumber(int numInEnglishDigits) {
        return toPersianDigits(String.format("%,d", numInEnglishDigits));
    }

    public static String getRialLabel() {
        // Reads the rial string resource through GlobalApplication's context, so that context must
        // already exist; "%s" returns the text unchanged.
        return String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.rial));
    }
}
