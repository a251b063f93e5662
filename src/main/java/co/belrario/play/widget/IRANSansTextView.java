package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the app's layouts (the bindings find it by id or tag). */
public class IRANSansTextView extends AppCompatTextView {

    public IRANSansTextView(Context context) {
        super(context);
    }

    public IRANSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRANSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
