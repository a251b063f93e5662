/*
 * Opens the sort popup of SortMenuUtil.showCategoryMenu with the train and bus item lists and
 * checks one bound row. row builds a bare activity with an anchor view, shows the popup, and binds
 * the chosen position by hand through the popup list's adapter. An anonymous SortMenuUtil records
 * each item its onClick receives into chosen. The tests check that the current sort's row shows an
 * icon, that other rows show none, and that a tap reports that row's item.
 */
package co.belrario.play.global.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.global.enums.SortTypeMenuItem;
import co.belrario.play.train.model.Order;
import co.belrario.play.train.model.Sort;
import co.belrario.play.train.model.SortBy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The results screens' sort menu, opened the way the train and bus lists open it. */
@RunWith(RobolectricTestRunner.class)
public class SortMenuTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty list.
     */
    private final List<SortTypeMenuItem> chosen = new ArrayList<>();

    private RecyclerView.ViewHolder row(List<SortTypeMenuItem> items, int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View anchor = new View(activity);
        content.addView(anchor);
        // The anchor is added to the activity's content so the popup has an attached view to show
        // against.
        activity.setContentView(content);
        SortPopupWindow popup = new SortMenuUtil() {
            @Override
            public void onClick(SortTypeMenuItem sortTypeMenuItem) {
                chosen.add(sortTypeMenuItem);
            }
        }.showCategoryMenu(activity, anchor, items);
        RecyclerView list = popup.getContentView().findViewById(R.id.action_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Both menus offer four entries; checking the count here catches a changed item list
        // before positions 1 and 2 are relied on.
        assertEquals(4, adapter.getItemCount());
        // Creating and binding the holder by hand avoids waiting for a layout pass; view type 0 is
        // used for every row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void trainMenuChecksTheCurrentSortAndReportsTheTappedRow() {
        // The current sort is descending price, and position 2 is that row, so the bound row is
        // the checked one.
        RecyclerView.ViewHolder holder = row(SortMenuUtil.Companion.getTrainSortItems(new Sort(SortBy.Price, Order.Descend)), 2);

        assertEquals("بیشترین قیمت", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        // A drawable on the icon view marks the checked row.
        assertNotNull(((ImageView) holder.itemView.findViewById(R.id.icon)).getDrawable());
        holder.itemView.performClick();

        assertEquals(1, chosen.size());
        Sort sort = chosen.get(0).getSortType();
        assertSame(SortBy.Price, sort.getSortBy());
        assertSame(Order.Descend, sort.getOrder());
    }

    @Test
    public void busMenuLeavesOtherRowsUncheckedAndGivesTheirSortType() {
        RecyclerView.ViewHolder holder = row(SortMenuUtil.Companion.getBusSortItems(SortType2.AscendPrice), 1);

        // The current sort is ascending price, so row 1, which holds another sort, has no icon.
        assertNull(((ImageView) holder.itemView.findViewById(R.id.icon)).getDrawable());
        holder.itemView.performClick();

        assertSame(SortTypeMenuItem.ASCEND_DEPARTURE_MOVE_TIME, chosen.get(0));
        assertSame(SortType2.AscendDepartureTime, chosen.get(0).getType());
    }
}
