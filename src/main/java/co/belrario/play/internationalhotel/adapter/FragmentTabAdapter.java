package co.belrario.play.internationalhotel.adapter;

import androidx.fragment.app.d;
import androidx.fragment.app.n;
import androidx.fragment.app.t;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends t {

    private final List<d> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(n fm) {
        super(fm);
    }

    @Override
    public d a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    /**
     * A fragment already in the list is skipped together with its title, so titles stay aligned by
     * index with fragments.
     */
    public void addFragment(d fragment, String title) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public CharSequence b(int position) {
        return titles.get(position);
    }
}
