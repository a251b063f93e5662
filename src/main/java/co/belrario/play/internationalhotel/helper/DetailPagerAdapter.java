/*
 * Feeds one ParallaxImageFragment per hotel image to a pager. getItem builds the fragment from the
 * image URL at that position, and getCount follows the size of the list held by reference.
 */
package co.belrario.play.internationalhotel.helper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.internationalhotel.fragment.ParallaxImageFragment;

import java.util.List;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    private List<HotelResponse.HotelImage> items;

    public DetailPagerAdapter(FragmentManager fm, List<HotelResponse.HotelImage> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        String url = items.get(position).getUrl();
        return ParallaxImageFragment.newInstance(url);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
