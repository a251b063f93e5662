package co.belrario.play.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * A text field that works as a drop-down: it is not typed into, a tap opens the list of its
 * adapter's items, and the chosen item becomes its text.
 */
public class CustomMaterialBetterSpinner extends AppCompatAutoCompleteTextView {

    public CustomMaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_NULL);
        setCursorVisible(false);
        setFocusable(false);
        setThreshold(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            showDropDown();
            performClick();
        }
        return true;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
