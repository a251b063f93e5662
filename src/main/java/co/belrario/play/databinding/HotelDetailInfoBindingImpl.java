/*
 * Fills the hotel detail-info binding from a fifteen-slot view lookup and turns taps on the
 * description and the arrow icon into calls on DetailInfoFragment. The constructor resolves the
 * views, creates two indexed click listeners that call back into onItemClick, and requests a full
 * rebind. dirtyFlags holds two bits: 1 marks a new fragment and 2 a full invalidation.
 * executeBindings consumes both bits but attaches listeners only for bit 2.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.fragment.DetailInfoFragment;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.widget.ExpandableTextView;

import com.google.android.material.card.MaterialCardView;

public class HotelDetailInfoBindingImpl extends HotelDetailInfoBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // There are no included layouts. Slot 0 is the scroll root, slots 1 and 2 hold description
        // and the arrow icon, and slots 3 to 14 are found through the id map.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.hotel_detail_info, 3);
        viewIdMap.put(R.id.hotel_description_title, 4);
        viewIdMap.put(R.id.description_title_divider, 5);
        viewIdMap.put(R.id.divider, 6);
        viewIdMap.put(R.id.facility_title, 7);
        viewIdMap.put(R.id.facility_list, 8);
        viewIdMap.put(R.id.extra_fee, 9);
        viewIdMap.put(R.id.extra_fee_title, 10);
        viewIdMap.put(R.id.extra_fee_caption, 11);
        viewIdMap.put(R.id.important_note, 12);
        viewIdMap.put(R.id.important_note_title, 13);
        viewIdMap.put(R.id.important_note_caption, 14);
    }

    private final NestedScrollView scrollRoot;
    /**
     * Each listener carries its index back to onItemClick: 1 for description and 2 for the arrow
     * icon.
     */
    private final View.OnClickListener callbackListener1;
    private final View.OnClickListener callbackListener2;
    /**
     * -1 marks every bit dirty until invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;

    public HotelDetailInfoBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 15, includedLayouts, viewIdMap));
    }

    private HotelDetailInfoBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (View) bindings[5], (View) bindings[6], (MaterialCardView) bindings[9], (TextView) bindings[11], (TextView) bindings[10], (RecyclerView) bindings[8], (TextView) bindings[7], (ExpandableTextView) bindings[1], (TextView) bindings[4], (RelativeLayout) bindings[3], (MaterialCardView) bindings[12], (TextView) bindings[14], (TextView) bindings[13], (ImageView) bindings[2]);
        description.setTag(null);
        scrollRoot = (NestedScrollView) bindings[0];
        scrollRoot.setTag(null);
        arrowIcon.setTag(null);
        setRootTag(view);
        // The listeners are created once here and reused, and executeBindings only attaches them.
        callbackListener1 = new IndexedClickListener(this, 1);
        callbackListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the only variable. The cast throws ClassCastException if the value is not a
        // DetailInfoFragment, and any other id returns false without storing anything.
        if (10 == variableId) {
            setDetailFragment((DetailInfoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailFragment(DetailInfoFragment detailFragment) {
        this.detailFragment = detailFragment;
        synchronized (this) {
            // Sets only bit 1, so the next executeBindings sees flags 1, finds 1 & 2 == 0, and
            // leaves the listeners that are already attached alone.
            dirtyFlags |= 1;
        }
        // Observers of property 10 are notified before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailInfoFragment detailFragment = this.detailFragment;
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.description.setOnClickListener(callbackListener1);
            this.arrowIcon.setOnClickListener(callbackListener2);
        }
    }

    // Dispatches clicks by the index each listener was created with.
    @Override
    public final void onItemClick(int index, View view) {
        // Both indexes do the same thing: with no fragment set the tap is ignored, otherwise
        // toggleExpansion runs on the current fragment.
        boolean variableSet;
        switch (index) {
            case 1: {
                variableSet = false;
                variableSet = (this.detailFragment) != null;
                if (variableSet) this.detailFragment.toggleExpansion();
                break;
            }
            case 2: {
                variableSet = false;
                variableSet = (this.detailFragment) != null;
                if (variableSet) this.detailFragment.toggleExpansion();
                break;
            }
        }
    }
}
