// Stand-in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout 1.0.0 is not
// served): a plain RelativeLayout, without the percentage sizes.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
