// Stand-in for androidx.databinding:databinding-adapters (not served): Converters.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    private Converters() {
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
