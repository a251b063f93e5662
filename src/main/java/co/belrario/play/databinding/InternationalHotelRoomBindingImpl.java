/*
 * Binds the hotel-room list screen and routes three click targets to a HotelRoomListFragment. The
 * constructor maps 15 slots, passes them to HotelRoomsBinding, and creates one
 * IndexedClickListener per clickable view, each built with this binding as callback and a distinct
 * index. setRoomsFragment stores the fragment and marks a dirty bit. executeBindings attaches the
 * listeners only when the full-invalidate bit 0x4 is set. onItemClick reads the stored fragment at
 * click time and calls the method matching the index. The included empty-state binding is kept in
 * step on every invalidate, pending check, lifecycle change and binding pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class InternationalHotelRoomBindingImpl extends HotelRoomsBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        // The array has 15 slots. Slot 0 is the root and slot 4 is the include. Slots 5 to 14 are
        // the id'd views below. Slots 1 to 3 have no id entry; they hold the edit field, the
        // add-room text and the submit button, whose tags the constructor clears.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The single include sits under the root and fills slot 4.
        sIncludes.setIncludes(
            0
            , new String[] {"empty_state_trip"}
            , new int[] {4}
            , new int[] {R.layout.empty_state_trip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_loading, 5);
        sViewsWithIds.put(R.id.international_hotel_room_list, 6);
        sViewsWithIds.put(R.id.bg_room_service, 7);
        sViewsWithIds.put(R.id.shadow_room_service, 8);
        sViewsWithIds.put(R.id.service_name_filter, 9);
        sViewsWithIds.put(R.id.room_service_list, 10);
        sViewsWithIds.put(R.id.search_product_layout, 11);
        sViewsWithIds.put(R.id.input_layout_calendar, 12);
        sViewsWithIds.put(R.id.nested, 13);
        sViewsWithIds.put(R.id.room_list, 14);
    }


    public InternationalHotelRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private InternationalHotelRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow HotelRoomsBinding's parameter order, not slot order. Slot 2 comes first
        // (add-room text) and slot 1 fourth (calendar edit field).
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[8]
        );
        // These three views and the root carry no id, so mapBindings located them another way;
        // their tags are cleared once they are mapped.
        this.addRoomText.setTag(null);
        this.calendarEdit.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
        mCallback3 = new co.belrario.play.f.listener.IndexedClickListener(this, 3);
        mCallback1 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // Must come after the listeners are created, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit executeBindings tests before attaching the click listeners.
                mDirtyFlags = 0x4L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included empty-state binding is only asked when this binding's own flags are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only id accepted; every other id returns false.
        if (10 == variableId) {
            setRoomsFragment((co.belrario.play.internationalhotel.fragment.HotelRoomListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomsFragment(@Nullable co.belrario.play.internationalhotel.fragment.HotelRoomListFragment RoomsFragment) {
        this.roomsFragment = RoomsFragment;
        synchronized(this) {
            // Sets bit 0x2. executeBindings does not test this bit, so changing the fragment alone
            // never re-attaches listeners; the click handler picks up the new fragment instead.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable with id 10 changed.
        notifyPropertyChanged(10);
        // Schedules a binding pass for the new dirty bit.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The empty-state binding observes under the same lifecycle as this one.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set concurrently, such as 0x2 from
            // setRoomsFragment, for the next pass.
            mDirtyFlags = 0;
        }
        co.belrario.play.internationalhotel.fragment.HotelRoomListFragment RoomsFragment = this.roomsFragment;
        // After construction plus a first setRoomsFragment, the flags are 0x4 | 0x2 = 0x6. Since
        // 0x6 & 0x4 is non-zero, the listeners are attached. A later setRoomsFragment leaves only
        // 0x2, so the test fails and the listeners already in place stay.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addRoomText.setOnClickListener(mCallback2);
            this.calendarEdit.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback3);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(emptyState);
    }
    /**
     * Reads roomsFragment on each click rather than capturing it, so a fragment set after the
     * listeners were attached is still reached. An index with no case does nothing.
     */
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                // RoomsFragment
                co.belrario.play.internationalhotel.fragment.HotelRoomListFragment RoomsFragment = this.roomsFragment;
                // RoomsFragment != null
                boolean RoomsFragmentJavaLangObjectNull = false;



                // A null fragment, as before setRoomsFragment is called, turns the calendar click
                // into a no-op.
                RoomsFragmentJavaLangObjectNull = (RoomsFragment) != (null);
                if (RoomsFragmentJavaLangObjectNull) {



                    RoomsFragment.openCalendar();
                }
                break;
            }
            case 3: {
                // RoomsFragment
                co.belrario.play.internationalhotel.fragment.HotelRoomListFragment RoomsFragment = this.roomsFragment;
                // RoomsFragment != null
                boolean RoomsFragmentJavaLangObjectNull = false;



                // The submit click is also a no-op while no fragment is set.
                RoomsFragmentJavaLangObjectNull = (RoomsFragment) != (null);
                if (RoomsFragmentJavaLangObjectNull) {



                    RoomsFragment.submitSearch();
                }
                break;
            }
            case 2: {
                // RoomsFragment
                co.belrario.play.internationalhotel.fragment.HotelRoomListFragment RoomsFragment = this.roomsFragment;
                // RoomsFragment != null
                boolean RoomsFragmentJavaLangObjectNull = false;



                // The add-room click is likewise skipped while the fragment is null.
                RoomsFragmentJavaLangObjectNull = (RoomsFragment) != (null);
                if (RoomsFragmentJavaLangObjectNull) {



                    RoomsFragment.onAddRoomClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
