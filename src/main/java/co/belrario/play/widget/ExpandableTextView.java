/*
 * Text view that switches between a three-line preview and the full text, and records which mode
 * it is in. expand removes the line cap by setting the maximum to Integer.MAX_VALUE, and collapse
 * restores COLLAPSED_LINES. isExpanded reports which of the two was called last, and reports false
 * before either has been called.
 */
package co.belrario.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view for a long text (the hotel description). */
public class ExpandableTextView extends AppCompatTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
    }
}
