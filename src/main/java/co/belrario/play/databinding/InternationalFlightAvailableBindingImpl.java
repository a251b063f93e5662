/*
 * Builds the international flight results binding from a 32-slot lookup and drives its three
 * nested bindings. Slot 0 is the root layout, slots 1 to 3 are the included error, filter-sort and
 * toolbar layouts, and slots 4 to 31 are views found by id. Invalidation, pending checks, the
 * lifecycle owner and binding runs each handle the local flags and then go on to the error, filter
 * and toolbar bindings in that order. The fragment variable is stored but no binding step reads
 * it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalflight.fragment.InternationalFlightAvailableFragment;
import co.belrario.play.widget.IRANSansMe;
import co.belrario.play.widget.IRANSansTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InternationalFlightAvailableBindingImpl extends InternationalFlightAvailableBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The size 32 must equal the count passed to mapBindings. The includes are set on slot 0,
        // so they are looked up inside the root view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        includedLayouts.setIncludes(0, new String[]{"layout_error_binding", "filter_sort_layout_binding", "toolbar_from_to_binding"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_error_binding, R.layout.filter_sort_layout_binding, R.layout.toolbar_from_to_binding});
        viewIdMap = new SparseIntArray();
        // Ids map to slots 4 to 31, so for example R.id.departure_duration lands in slot 31 and is
        // passed on as duration.
        viewIdMap.put(R.id.horizontal_progressbar_rv, 4);
        viewIdMap.put(R.id.flights_recycler_view, 5);
        viewIdMap.put(R.id.pin_showcase, 6);
        viewIdMap.put(R.id.price_alert, 7);
        viewIdMap.put(R.id.pin_list, 8);
        viewIdMap.put(R.id.pin_number, 9);
        viewIdMap.put(R.id.pin_list_compare, 10);
        viewIdMap.put(R.id.first_fragment, 11);
        viewIdMap.put(R.id.second_fragment, 12);
        viewIdMap.put(R.id.fake_view, 13);
        viewIdMap.put(R.id.card_view, 14);
        viewIdMap.put(R.id.systemKeyName, 15);
        viewIdMap.put(R.id.flight_class, 16);
        viewIdMap.put(R.id.refundable, 17);
        viewIdMap.put(R.id.departure_layout, 18);
        viewIdMap.put(R.id.third_airline_departure, 19);
        viewIdMap.put(R.id.second_airline_departure, 20);
        viewIdMap.put(R.id.first_airline_departure, 21);
        viewIdMap.put(R.id.leave_time, 22);
        viewIdMap.put(R.id.departure_origin_airport, 23);
        viewIdMap.put(R.id.arrival_time, 24);
        viewIdMap.put(R.id.departure_destination_airport, 25);
        viewIdMap.put(R.id.ic_airplane, 26);
        viewIdMap.put(R.id.dash_line_departure, 27);
        viewIdMap.put(R.id.non_stop, 28);
        viewIdMap.put(R.id.first_stop_departure, 29);
        viewIdMap.put(R.id.second_stop_departure, 30);
        viewIdMap.put(R.id.departure_duration, 31);
    }

    /**
     * -1 reads as all bits dirty until invalidateAll narrows it to 16.
     */
    private long dirtyFlags = -1;

    public InternationalFlightAvailableBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 32, includedLayouts, viewIdMap));
    }

    private InternationalFlightAvailableBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot indexes follow the parent constructor's parameter order, not slot order, so for
        // example the first view argument, arrivalTime, comes from slot 24.
        super(component, view, 3, (IRANSansMe) bindings[24], (CardView) bindings[14], (ImageView) bindings[27], (TextView) bindings[25], (IRANSansTextView) bindings[31], (RelativeLayout) bindings[18], (TextView) bindings[23], (ErrorBaseBinding) bindings[1], (View) bindings[13], (FilterBarWithDisableBinding) bindings[2], (FloatingActionButton) bindings[21], (FrameLayout) bindings[11], (ImageView) bindings[29], (IRANSansMe) bindings[16], (RecyclerView) bindings[5], (ContentLoadingProgressBar) bindings[4], (ImageView) bindings[26], (IRANSansMe) bindings[22], (IRANSansTextView) bindings[28], (ImageView) bindings[8], (View) bindings[10], (IRANSansTextView) bindings[9], (View) bindings[6], (ImageView) bindings[7], (IRANSansTextView) bindings[17], (RelativeLayout) bindings[0], (FloatingActionButton) bindings[20], (FrameLayout) bindings[12], (ImageView) bindings[30], (IRANSansMe) bindings[15], (FloatingActionButton) bindings[19], (TripSummaryBindingBase) bindings[3]);
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks a full invalidation. setFragment sets no bit, so after construction
            // only invalidateAll makes this binding dirty.
            dirtyFlags = 16;
        }
        // The nested bindings are invalidated too, so a full rebind refreshes them as well.
        layoutErrorBinding.invalidateAll();
        filterSortBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first pending source it finds, checked in this order: local flags,
        // then the error, filter and toolbar bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (filterSortBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 goes to setFragment. A value of another type fails the cast, and any other id
        // returns false.
        if (10 == variableId) {
            setFragment((InternationalFlightAvailableFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(InternationalFlightAvailableFragment fragment) {
        // Only stores the fragment: no flag is set and no rebind is requested.
        this.fragment = fragment;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that the nested bindings observe with the same lifecycle
        // owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutErrorBinding.setLifecycleOwner(lifecycleOwner);
        filterSortBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, and the nested bindings run afterwards,
        // outside it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(layoutErrorBinding);
        executeBindingsOn(filterSortBinding);
        executeBindingsOn(toolbarBinding);
    }
}
