/*
 * An activity that binds activity_intro and hands the pager view to the layout through setPager,
 * while the static bind methods set the pager's adapter, current page and page-change listener.
 * IntroPageAdapter serves a fixed list of views as pages, and onActionClick advances by setting
 * the binding's current page.
 */
package co.belrario.play.global.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import co.belrario.play.R;
import co.belrario.play.databinding.IntroBinding;

/**
 * The intro pages (activity_intro, bound by IntroBinding): a pager of pages whose action button
 * moves to the next page and closes the intro on the last one.
 */
public class IntroActivity extends AppCompatActivity {

    private IntroBinding binding;

    /** The intro's pages, one view each. */
    public static class IntroPageAdapter extends PagerAdapter {
        /**
         * The list is held as given; its views are added to and removed from the container as
         * pages come and go.
         */
        private final List<View> pages;

        public IntroPageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the container but stays in the list, so it can be added again when
            // the pager returns to it.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
        binding.setActivity(this);
        binding.setPager(binding.introPager);
    }

    public static void bindPageAdapter(ViewPager pager, IntroPageAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public static void bindCurrentPage(ViewPager pager, int page) {
        pager.setCurrentItem(page);
    }

    public static void bindPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        // A null listener is skipped; each call adds one more listener rather than replacing one.
        if (listener != null) pager.addOnPageChangeListener(listener);
    }

    /**
     * headerLayout is not used. With 3 pages, currentItem 0 or 1 moves to 1 or 2, while 2 finishes
     * the activity; a missing adapter also finishes it.
     */
    public void onActionClick(RelativeLayout headerLayout, int currentItem) {
        PagerAdapter adapter = binding.introPager.getAdapter();
        if (adapter != null && currentItem < adapter.getCount() - 1) binding.setCurrentPage(currentItem + 1);
        else finish();
    }
}
