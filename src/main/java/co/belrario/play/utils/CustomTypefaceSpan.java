/*
 * A TypefaceSpan that draws and measures text with a given Typeface object instead of a family
 * name, and fakes bold or italic when the paint's previous style had them and the new typeface
 * lacks them.
 */
package co.belrario.play.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    /**
     * Drawing and measuring apply the same change, so measured widths match the drawn text.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, newType);
    }
    /**
     * Fake bits are the styles on the paint's current typeface that tf lacks. Example: old
     * BOLD_ITALIC with tf BOLD leaves only ITALIC, so only a -0.25 skew is added. tf must not be
     * null.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
