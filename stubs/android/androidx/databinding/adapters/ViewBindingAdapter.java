// Stand-in for androidx.databinding:databinding-adapters (not served): ViewBindingAdapter.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** android:onClick with android:clickable: the listener, then the clickable state. */
    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        view.setOnClickListener(listener);
        view.setClickable(clickable);
    }

    /** android:paddingTop given in pixels. */
    public static void setPaddingTop(View view, float paddingTop) {
        view.setPaddingRelative(view.getPaddingStart(), Math.round(paddingTop), view.getPaddingEnd(),
                view.getPaddingBottom());
    }
}
