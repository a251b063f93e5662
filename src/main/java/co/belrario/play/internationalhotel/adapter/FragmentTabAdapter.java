/*
 * Feeds a pager from two parallel lists, fragments and their tab titles, both filled through
 * addFragment; the same index selects a page and its title.
 */
package co.belrario.play.internationalhotel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A fragment already in the list is skipped together with its title, which keeps both lists
     * the same length.
     */
    public void addFragment(Fragment fragment, String title) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
