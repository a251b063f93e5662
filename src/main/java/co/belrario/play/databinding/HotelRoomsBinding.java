/*
 * Declares the view handles for the hotel room list screen and the HotelRoomListFragment variable
 * it binds to, and leaves construction and binding to a subclass. Besides plain views it holds
 * three RecyclerViews, two NestedScrollViews, a date field with its input layout and a submit
 * button. It also embeds an EmptyCtaAltBinding, which is registered as a contained binding of this
 * one.
 */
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

public abstract class HotelRoomsBinding extends ViewDataBinding {

    public final TextView addRoomText;

    public final View bgRoomService;

    /**
     * Nested binding for the empty state. It is a binding object, not a View, so its views are
     * reached through its own fields.
     */
    public final EmptyCtaAltBinding emptyState;

    public final AppCompatEditText calendarEdit;

    public final TextInputLayout calendarLayout;

    public final RecyclerView internationalHotelRoomList;

    public final NestedScrollView scrollContainer;

    public final RecyclerView roomList;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView roomServiceList;

    public final MaterialButton submitButton;

    public final NestedScrollView contentScroll;

    public final TextView serviceNameFilter;

    public final View shadowRoomService;

    /**
     * Set only through setRoomsFragment in a subclass.
     */
    protected HotelRoomListFragment roomsFragment;

    /**
     * Parameters are positional. The three RecyclerView arguments and the two NestedScrollView
     * arguments share types, so a swapped pair compiles but binds the wrong field.
     */
    protected HotelRoomsBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, TextView addRoomText, View bgRoomService,
                                EmptyCtaAltBinding emptyState, AppCompatEditText calendarEdit,
                                TextInputLayout calendarLayout, RecyclerView internationalHotelRoomList,
                                NestedScrollView scrollContainer, RecyclerView roomList,
                                ContentLoadingProgressBar progressBar, RecyclerView roomServiceList,
                                MaterialButton submitButton, NestedScrollView contentScroll,
                                TextView serviceNameFilter, View shadowRoomService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addRoomText = addRoomText;
        this.bgRoomService = bgRoomService;
        this.emptyState = emptyState;
        // Registered right after it is assigned, which marks this binding as the container of the
        // empty-state binding.
        setContainedBinding(this.emptyState);
        this.calendarEdit = calendarEdit;
        this.calendarLayout = calendarLayout;
        this.internationalHotelRoomList = internationalHotelRoomList;
        this.scrollContainer = scrollContainer;
        this.roomList = roomList;
        this.progressBar = progressBar;
        this.roomServiceList = roomServiceList;
        this.submitButton = submitButton;
        this.contentScroll = contentScroll;
        this.serviceNameFilter = serviceNameFilter;
        this.shadowRoomService = shadowRoomService;
    }

    public abstract void setRoomsFragment(HotelRoomListFragment roomsFragment);
}
