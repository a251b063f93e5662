/*
 * AppCompatButton subclass whose three constructors only pass their arguments to the superclass,
 * so a layout can name it; it has no state or behaviour of its own.
 */
package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Button of the app's layouts. */
public class IRANSansButton extends AppCompatButton {

    public IRANSansButton(Context context) {
        super(context);
    }

    public IRANSansButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRANSansButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
