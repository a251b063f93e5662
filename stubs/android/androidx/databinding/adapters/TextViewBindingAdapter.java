// Stand-in for androidx.databinding:databinding-adapters (not served): TextViewBindingAdapter,
// the setter the binding classes use for android:text.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /** Sets the text unless the view already shows the same (keeps a cursor and selection in place). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof Spanned) && !(old instanceof Spanned)
                && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
