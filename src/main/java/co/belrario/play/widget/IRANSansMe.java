/*
 * AppCompatTextView subclass with the three standard constructors, each handing its arguments
 * straight to the superclass; it has no fields or overrides.
 */
package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the app's layouts. */
public class IRANSansMe extends AppCompatTextView {

    public IRANSansMe(Context context) {
        super(context);
    }

    public IRANSansMe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRANSansMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
