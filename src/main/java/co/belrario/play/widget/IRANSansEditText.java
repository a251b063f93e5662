/*
 * AppCompatEditText subclass that keeps all editing behaviour of its parent and forwards the three
 * inflation constructors unchanged, so a layout can use it by name.
 */
package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Text field of the app's layouts. */
public class IRANSansEditText extends AppCompatEditText {

    public IRANSansEditText(Context context) {
        super(context);
    }

    public IRANSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRANSansEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
