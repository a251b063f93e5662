package co.belrario.play.internationalhotel.helper;

import androidx.fragment.app.n;
import androidx.fragment.app.t;

import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.internationalhotel.fragment.ParallaxImageFragment;

import java.util.List;

/**
 * Pages one ParallaxImageFragment per hotel image.
 */
public class DetailPagerAdapter extends t {

    private List<HotelResponse.HotelImage> items;

    /**
     * The list is kept as given, not copied, and must be non-null.
     */
    public DetailPagerAdapter(n fm, List<HotelResponse.HotelImage> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public androidx.fragment.app.d a(int position) {
        // The position must lie within items; each page loads only that image's URL.
        String url = items.get(position).getUrl();
        return ParallaxImageFragment.newInstance(url);
    }

    @Override
    public int b() {
        // The page count follows the list size at the time of the call.
        return items.size();
    }
}
