/*
 * A ViewPager that adds nothing: each constructor passes straight to the superclass, and the
 * two-argument one is the one layout inflation calls.
 */
package co.belrario.play.internationalhotel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The image slider in the hotel detail header. */
public class HotelSliderViewPager extends ViewPager {

    public HotelSliderViewPager(Context context) {
        super(context);
    }

    public HotelSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
