/*
 * AppCompatTextView subclass that only forwards the three standard view constructors to its
 * superclass, so a layout can inflate it by name; it adds no behaviour of its own.
 */
package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Bold text view of the app's layouts. */
public class IRANSansBoldTextView extends AppCompatTextView {

    public IRANSansBoldTextView(Context context) {
        super(context);
    }

    public IRANSansBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRANSansBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
