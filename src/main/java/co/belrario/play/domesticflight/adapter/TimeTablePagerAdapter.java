package co.belrario.play.domesticflight.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.belrario.play.R;
import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.fragment.ArrivalTimeTableFragment;
import co.belrario.play.domesticflight.fragment.DepartureTimeTableFragment;
import co.belrario.play.helper.GlobalApplication;

public class TimeTablePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String domainCode;
    private DepartureTimeTableFragment departureFragment;
    private ArrivalTimeTableFragment arrivalFragment;

    public TimeTablePagerAdapter(FragmentManager fm, String domainCode) {
        super(fm);
        titles = GlobalApplication.getAppContext().getResources().getStringArray(R.array.time_table_title);
        this.domainCode = domainCode;
    }

    // Tabs are shown in reverse order of the titles array
    @Override
    public Fragment getItem(int position) {
        // The index is reversed against the titles array. With two titles, position 0 picks the second
        // direction constant and position 1 the first. Titles must not outnumber the direction
        // constants. Each fragment is built once and reused on later calls.
        switch (FlightDirection.values()[titles.length - 1 - position]) {
            case DEPARTURE:
                if (departureFragment == null) {
                    departureFragment = DepartureTimeTableFragment.newInstance(domainCode);
                }
                return departureFragment;
            case ARRIVAL:
                if (arrivalFragment == null) {
                    arrivalFragment = ArrivalTimeTableFragment.newInstance(domainCode);
                }
                return arrivalFragment;
        }
        // Reached only for a direction constant with no case above.
        return null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same reversal as the fragment lookup, so each tab title matches its fragment.
        return titles[titles.length - 1 - position];
    }
}
