package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.internationalhotel.fragment.HotelRoomListFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the hotel room list screen. The empty state is an included layout, and the fragment is
 * stored for subclasses.
 */
public abstract class HotelRoomsBinding extends ViewDataBinding {

    public final TextView title;

    public final View divider;

    /**
     * This included layout is registered as a contained binding, so its rebinds are driven from
     * this one.
     */
    public final EmptyCtaAltBinding emptyState;

    public final AppCompatEditText searchInput;

    public final TextInputLayout searchLayout;

    public final RecyclerView optionList;

    public final NestedScrollView scrollContainer;

    public final RecyclerView roomList;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView packageList;

    public final MaterialButton submitButton;

    public final NestedScrollView contentScroll;

    public final TextView subtitle;

    public final View bottomDivider;

    protected HotelRoomListFragment roomsFragment;

    /**
     * Parameters are assigned in order, with no checks. There are two NestedScrollViews and three
     * RecyclerViews, so swapping arguments of the same type compiles but binds the wrong view.
     */
    protected HotelRoomsBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, TextView title, View divider,
                                EmptyCtaAltBinding emptyState, AppCompatEditText searchInput,
                                TextInputLayout searchLayout, RecyclerView optionList,
                                NestedScrollView scrollContainer, RecyclerView roomList,
                                ContentLoadingProgressBar progressBar, RecyclerView packageList,
                                MaterialButton submitButton, NestedScrollView contentScroll,
                                TextView subtitle, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = divider;
        this.emptyState = emptyState;
        setContainedBinding(this.emptyState);
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.optionList = optionList;
        this.scrollContainer = scrollContainer;
        this.roomList = roomList;
        this.progressBar = progressBar;
        this.packageList = packageList;
        this.submitButton = submitButton;
        this.contentScroll = contentScroll;
        this.subtitle = subtitle;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Subclasses decide whether setting the fragment also schedules a rebind.
     */
    public abstract void setRoomsFragment(HotelRoomListFragment roomsFragment);
}
