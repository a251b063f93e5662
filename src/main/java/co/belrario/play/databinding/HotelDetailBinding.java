/*
 * Connects the hotel detail layout's views to an activity and sends one kind of click to it. The
 * public constructor maps the inflated view tree into a 20-slot array. The private constructor
 * casts those slots into the base class fields, clears the mapping tags, tags the root and
 * schedules a full bind. mDirtyFlags records what has changed and is guarded by synchronizing on
 * this binding. setActivity and invalidateAll set bits and call requestRebind, and executeBindings
 * clears the bits, attaches the click listener and then flushes the three included bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the hotel detail layout to a InternationalHotelDetailActivity. The back button is its only click
 * target, and three included layouts are bound together with it.
 */
public class HotelDetailBinding extends HotelDetailBindingBase implements IndexedClickListener.IndexClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has twenty slots: 0 to 2 are views reached through layout tags, 3 to 5 are the
        // included bindings, and 6 to 19 are views found by id.
        sIncludes = new IncludedLayouts(20);
        // Includes nested in slot 0, the coordinator root, put the loading layout in slot 4 and
        // the error layout in slot 5. Names, slots and layout ids must line up position by
        // position.
        sIncludes.setIncludes(0, new String[]{"loading_binding", "layout_error_binding"}, new int[]{4, 5}, new int[]{R.layout.loading_binding, R.layout.layout_error_binding});
        // The trip summary include sits inside slot 1, the inner RelativeLayout, and lands in slot
        // 3.
        sIncludes.setIncludes(1, new String[]{"toolbar_from_to_binding"}, new int[]{3}, new int[]{R.layout.toolbar_from_to_binding});
        // Each view id maps to a fixed slot, and that slot must match the cast in the private
        // constructor. A mismatch would cast a view to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.image_slider, 8);
        sViewsWithIds.put(R.id.caption, 9);
        sViewsWithIds.put(R.id.bg_scrim, 10);
        sViewsWithIds.put(R.id.hotel_detail_tab, 11);
        sViewsWithIds.put(R.id.info_vp, 12);
        sViewsWithIds.put(R.id.scrim, 13);
        sViewsWithIds.put(R.id.hotel_star_layout, 14);
        sViewsWithIds.put(R.id.one_star, 15);
        sViewsWithIds.put(R.id.two_star, 16);
        sViewsWithIds.put(R.id.three_star, 17);
        sViewsWithIds.put(R.id.four_star, 18);
        sViewsWithIds.put(R.id.five_star, 19);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener backClickListener;
    /**
     * Bit 0x8 marks a new activity and bit 0x10 a full invalidation. The constructor starts it at
     * -1 (all bits set), and invalidateAll replaces that value before any bind runs.
     */
    private long mDirtyFlags;

    public HotelDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HotelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[6]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (ImageView) bindings[2]
                , (CollapsingToolbarLayout) bindings[7]
                , (ErrorBaseBinding) bindings[5]
                , (ImageView) bindings[19]
                , (ImageView) bindings[18]
                , (TabLayout) bindings[11]
                , (RelativeLayout) bindings[14]
                , (ViewPager) bindings[8]
                , (ViewPager) bindings[12]
                , (ProgressBaseBinding) bindings[4]
                , (ImageView) bindings[15]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[13]
                , (ImageView) bindings[17]
                , (TripSummaryBindingBase) bindings[3]
                , (ImageView) bindings[16]
        );
        this.mDirtyFlags = -1L;
        // Clearing the tags on mapped views removes the binding markers that mapBindings used to
        // find them. setRootTag then ties the root view to this binding.
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing them, so a pending 0x8 bit is dropped.
            // That loses nothing, because 0x10 by itself makes executeBindings do all of its work.
            mDirtyFlags = 0x10L;
        }
        tripSummaryBinding.invalidateAll();
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock first. Any included binding with pending work
        // also makes this binding report pending, so one flush covers the whole tree.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripSummaryBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted, the same id that setActivity reports through
        // notifyPropertyChanged. Any other id returns false. A value that is not an
        // InternationalHotelDetailActivity fails the cast with ClassCastException.
        if (10 == variableId) {
            setActivity((InternationalHotelDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable InternationalHotelDetailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Only 0x8 is set here, and executeBindings never acts on that bit. The click callback
            // reads the activity field itself when a click arrives, so the listener needs no
            // change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so they follow the same lifecycle as this
        // binding.
        tripSummaryBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setActivity call made
            // during binding sets fresh bits and triggers another pass instead of being lost.
            // Example: right after construction dirtyFlags is 0x10 and the listener is attached.
            // After a later setActivity alone it is 0x8, 0x8 & 0x10 is 0, and nothing is
            // reattached.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final InternationalHotelDetailActivity activity = this.activity;
        if (((dirtyFlags & 0x10L) != 0)) {
            this.backButton.setOnClickListener(backClickListener);
        }
        // Each included binding is flushed after this binding's own work and runs its own pending
        // bindings.
        executeBindingsOn(tripSummaryBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }

    // Listener callback
    @Override
    public final void onItemClick(int id, View view) {
        int dirtyFlags = 0;
        InternationalHotelDetailActivity activity = this.activity;
        // If no activity has been set yet, a click does nothing instead of throwing.
        dirtyFlags = (activity != null ? 1 : 0);
        if (dirtyFlags != 0) {
            activity.onBackPressed();
        }
    }
}
