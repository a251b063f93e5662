/*
 * Concrete binding for the search-result layout. Its static tables tell mapBindings how to fill a
 * 24-slot array: slots 0 to 2 hold the root and two container layouts, 3 to 7 the included
 * layouts, and 8 to 23 views found by id. The private constructor casts each slot into the
 * superclass's positional parameters and then calls invalidateAll, which marks this binding dirty
 * and cascades to all five included bindings. executeBindings sets nothing on this binding's own
 * views; it clears the dirty bits and runs each included binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;

public class SearchResultBinding extends AbstractSearchResultBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the size of the array mapBindings fills, one more than the highest slot used (23).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Each call names the parent slot, the include tags, their slots and their layouts. The
        // root (slot 0) hosts the toolbar in slot 6 and the filter bar in 7, slot 1 hosts the
        // suggestion layout in 3, and slot 2 hosts the error and empty-state layouts in 4 and 5.
        sIncludes.setIncludes(
            0, new String[] {"toolbar_from_to", "filter_sort_layout"}, new int[] {6, 7}, new int[] { R.layout.toolbar_from_to, R.layout.filter_sort_layout});
        sIncludes.setIncludes(
            1, new String[] {"suggestion_layout"}, new int[] {3}, new int[] { R.layout.suggestion_layout});
        sIncludes.setIncludes(
            2, new String[] {"error_layout", "empty_state_trip"}, new int[] {4, 5}, new int[] { R.layout.error_layout, R.layout.empty_state_trip});
        // Each id maps to a fixed slot from 8 to 23, and mapBindings stores the matching view at
        // that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_view, 8);
        sViewsWithIds.put(R.id.departure_layout, 9);
        sViewsWithIds.put(R.id.departure_txt, 10);
        sViewsWithIds.put(R.id.departure_train_info, 11);
        sViewsWithIds.put(R.id.departure_currency, 12);
        sViewsWithIds.put(R.id.departure_price, 13);
        sViewsWithIds.put(R.id.horizontal_progressbar_rv, 14);
        sViewsWithIds.put(R.id.train_ticket_title, 15);
        sViewsWithIds.put(R.id.train_recycler_view, 16);
        sViewsWithIds.put(R.id.pin_list, 17);
        sViewsWithIds.put(R.id.pin_number, 18);
        sViewsWithIds.put(R.id.pin_list_compare, 19);
        sViewsWithIds.put(R.id.suggestion_elevation, 20);
        sViewsWithIds.put(R.id.departing_elevation, 21);
        sViewsWithIds.put(R.id.first_frag, 22);
        sViewsWithIds.put(R.id.second_fragment, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;

    public SearchResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // departingElevation takes slot 21, departureCurrency slot 12, and rootLayout and
        // containerLayout slots 0 and 1.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (co.belrario.play.databinding.EmptyCtaAltBinding) bindings[5]
            , (co.belrario.play.databinding.ErrorStateBinding) bindings[4]
            , (android.view.View) bindings[8]
            , (co.belrario.play.databinding.FilterBarBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[19]
            , (co.belrario.play.widget.IRANSansTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[20]
            , (co.belrario.play.databinding.TripItemBindingBase) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (co.belrario.play.databinding.FlightSuggestionBinding) bindings[3]
            );
        // Slot 2, the layout hosting the error and empty-state includes, has no superclass
        // parameter and is kept only in this private field.
        this.layoutRoot = (android.widget.RelativeLayout) bindings[2];
        // Clearing the tags on slots 2, 0 and 1 removes the markers mapBindings used to find them.
        // setRootTag then links the root view to this binding.
        this.layoutRoot.setTag(null);
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // This call comes last because invalidateAll touches all five included bindings, which
        // must already be stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit invalidateAll uses. Any nonzero value counts as pending, so
                // after construction hasPendingBindings is true until executeBindings zeroes the
                // flags.
                mDirtyFlags = 0x20L;
        }
        suggestionLayout.invalidateAll();
        errorLayout.invalidateAll();
        emptyStateTrip.invalidateAll();
        toolbarFromTo.invalidateAll();
        filterSortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. The included bindings are then asked in turn, and
            // the first pending one ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (suggestionLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyStateTrip.hasPendingBindings()) {
            return true;
        }
        if (toolbarFromTo.hasPendingBindings()) {
            return true;
        }
        if (filterSortLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled for this layout: any id is accepted, nothing is stored and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every included binding so they all follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        suggestionLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyStateTrip.setLifecycleOwner(lifecycleOwner);
        toolbarFromTo.setLifecycleOwner(lifecycleOwner);
        filterSortLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a rebind requested while bindings run
        // sets fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Included bindings run in the same order invalidateAll used.
        executeBindingsOn(suggestionLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyStateTrip);
        executeBindingsOn(toolbarFromTo);
        executeBindingsOn(filterSortLayout);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
