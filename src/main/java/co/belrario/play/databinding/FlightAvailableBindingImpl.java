/*
 * Binds the domestic flight results screen. It locates three tagged root views, seven included
 * sub-layout bindings and four views found by id, then passes invalidation, pending-binding
 * checks, lifecycle owners and binding passes to each included binding in a fixed order. The only
 * view it binds itself is imageView: a full rebind attaches its click handler, which goes through
 * IndexedClickListener back to onItemClick and on to the fragment's price-alert handler. mFragment
 * is read when the click happens, and pendingFlags is guarded by the instance lock so setters and
 * executeBindings can run on different threads.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment;

public class FlightAvailableBindingImpl extends FlightResultsBaseBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Fourteen slots cover every mapped view: slots 0 to 2 are tagged views, 3 to 9 are
        // includes, and 10 to 13 come from viewsWithIds below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // These includes sit directly under the root view in slot 0. Each name pairs with the slot
        // and layout resource at the same position, so cheapest_calendar_layout lands in slot 3
        // and filter_sort_layout_binding in slot 9.
        includedLayouts.setIncludes(0, new String[] {"cheapest_calendar_layout", "departure_flight_info_layout", "layout_error_binding", "empty_state_trip", "toolbar_from_to_binding", "filter_sort_layout_binding"},
            new int[] {3, 4, 6, 7, 8, 9},
            new int[] {R.layout.cheapest_calendar_layout, R.layout.departure_flight_info_layout, R.layout.layout_error_binding, R.layout.empty_state_trip, R.layout.toolbar_from_to_binding, R.layout.filter_sort_layout_binding});
        // The suggestion include sits inside the view in slot 1 rather than the root, so it is
        // registered under that parent and lands in slot 5.
        includedLayouts.setIncludes(1, new String[]{"suggestion_layout_binding"},
            new int[]{5},
            new int[]{R.layout.suggestion_layout_binding});
    }
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These views are found by resource id rather than by binding tag. The constructor casts
        // slot 10 to the progress bar, slot 11 to the RecyclerView, and slots 12 and 13 to the two
        // elevation image views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.horizontal_progressbar_rv, 10);
        viewsWithIds.put(R.id.flight_available_recycler_view, 11);
        viewsWithIds.put(R.id.second_elevation, 12);
        viewsWithIds.put(R.id.suggestion_elevation, 13);
    }
    // variables
    @NonNull
    private final View.OnClickListener clickListener;

    public FlightAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-element array, and the private
        // constructor depends on its slot numbers. A layout change must update both tables and the
        // casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    private FlightAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so a slot
        // holding a different view type fails here with ClassCastException. The 7 is handed to the
        // superclass as its local field count.
        super(bindingComponent, root, 7
            , (ListScreenBinding) bindings[3]
            , (DepartureInfoBindingBase) bindings[4]
            , (EmptyCtaAltBinding) bindings[7]
            , (ErrorBaseBinding) bindings[6]
            , (FilterBarWithDisableBinding) bindings[9]
            , (RecyclerView) bindings[11]
            , (ContentLoadingProgressBar) bindings[10]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[12]
            , (RelativeLayout) bindings[1]
            , (AppCompatImageView) bindings[13]
            , (FlightSuggestionsBinding) bindings[5]
            , (TripSummaryBindingBase) bindings[8]
            );
        // Clears the layout tags on the three views this class addresses directly, now that
        // mapping has located them.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.suggestionLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Starts with a full rebind so the click listener is attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, the only bit executeBindings tests. It replaces any pending bits
                // instead of ORing into them, and this bit covers everything this class binds
                // itself.
                pendingFlags = 256;
        }
        cheapestCalendarBinding.invalidateAll();
        departureInfoBinding.invalidateAll();
        suggestionBinding.invalidateAll();
        errorBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        toolbarFromTo.invalidateAll();
        filterSortBinding.invalidateAll();
        // Children are invalidated before the rebind is requested, so the next pass also refreshes
        // every included layout.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then each included binding in turn. The
            // first one with pending work ends the check.
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (cheapestCalendarBinding.hasPendingBindings()) {
            return true;
        }
        if (departureInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (suggestionBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarFromTo.hasPendingBindings()) {
            return true;
        }
        if (filterSortBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10, the fragment, is recognised. Any other id leaves state untouched
        // and returns false, and a non-fragment value for id 10 fails the cast.
        boolean variableSet = true;
        // 10: fragment variable id
        if (10 == variableId) {
            setFragment((DomesticFlightAvailableFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable DomesticFlightAvailableFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets a fragment bit that no view write depends on. The click handler reads mFragment
            // at tap time, so a new fragment takes effect without the listener being rebound.
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included binding so observables in those layouts follow
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cheapestCalendarBinding.setLifecycleOwner(lifecycleOwner);
        departureInfoBinding.setLifecycleOwner(lifecycleOwner);
        suggestionBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
        toolbarFromTo.setLifecycleOwner(lifecycleOwner);
        filterSortBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        DomesticFlightAvailableFragment fragment = this.mFragment;
        // The listener is attached only on a full invalidation. Later passes started by
        // setFragment leave it in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
        // Included bindings are executed on every pass, in the same order used by invalidateAll.
        executeBindingsOn(cheapestCalendarBinding);
        executeBindingsOn(departureInfoBinding);
        executeBindingsOn(suggestionBinding);
        executeBindingsOn(errorBinding);
        executeBindingsOn(emptyStateBinding);
        executeBindingsOn(toolbarFromTo);
        executeBindingsOn(filterSortBinding);
    }

    /**
     * Click target for imageView's listener. The flag argument is not examined because imageView
     * is the only view using this listener.
     */
    @Override
    public final void onItemClick(int flag, View view) {
        // localize variables for thread safety
        DomesticFlightAvailableFragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click while no fragment is set, before setFragment or after it was given null, is
        // ignored.
        if (fragmentJavaLangObjectNull) {
            fragment.onPriceAlertClick();
        }
    }
    // dirty flag
    private  long pendingFlags = -1;
}
