/*
 * Fills the hotel map binding from a nine-slot lookup and sends taps on the header text, the
 * divider and the map button to AddressInfoFragment. The constructor builds three indexed
 * listeners that call back into onItemClick with their index, and a full rebind attaches them to
 * the views. dirtyFlags uses bit 1 for a new fragment and bit 2 for a full invalidation, and only
 * bit 2 causes the listeners to be attached.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.fragment.AddressInfoFragment;
import co.belrario.play.f.listener.IndexedClickListener;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class HotelMapBindingImpl extends HotelMapBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is the scroll root and slots 1 to 3 are the divider, the map button and the
        // header text. Slots 4 to 8 come from the id map, with the MapView in slot 5.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.map_hotel, 4);
        viewIdMap.put(R.id.map, 5);
        viewIdMap.put(R.id.service_layout, 6);
        viewIdMap.put(R.id.map_logo, 7);
        viewIdMap.put(R.id.map_des, 8);
    }

    private final NestedScrollView scrollRoot;
    /**
     * Index 3 goes on the header text, 1 on the divider and 2 on the map button. The index, not
     * the field name, picks the branch in onItemClick.
     */
    private final View.OnClickListener callbackListener3;
    private final View.OnClickListener callbackListener1;
    private final View.OnClickListener callbackListener2;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;

    public HotelMapBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    private HotelMapBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[3], (View) bindings[1], (MapView) bindings[5], (TextView) bindings[8], (MaterialCardView) bindings[4], (ImageView) bindings[7], (RelativeLayout) bindings[6], (MaterialButton) bindings[2]);
        headerText.setTag(null);
        divider.setTag(null);
        scrollRoot = (NestedScrollView) bindings[0];
        scrollRoot.setTag(null);
        mapButton.setTag(null);
        setRootTag(view);
        callbackListener3 = new IndexedClickListener(this, 3);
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
        // Only id 10 is accepted. A value of another type fails the cast, and any other id returns
        // false.
        if (10 == variableId) {
            setMapFragment((AddressInfoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMapFragment(AddressInfoFragment mapFragment) {
        this.mapFragment = mapFragment;
        synchronized (this) {
            // Bit 1 alone does not reattach the listeners, because executeBindings tests bit 2 and
            // 1 & 2 is 0.
            dirtyFlags |= 1;
        }
        // Observers of property 10 are told before the rebind is scheduled.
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
        AddressInfoFragment mapFragment = this.mapFragment;
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.headerText.setOnClickListener(callbackListener3);
            this.divider.setOnClickListener(callbackListener1);
            this.mapButton.setOnClickListener(callbackListener2);
        }
    }

    // Dispatches clicks by the index each listener was created with.
    @Override
    public final void onItemClick(int index, View view) {
        // Indexes 3 and 1 both open maps through openMapsWithPermission, and index 2 calls
        // openMapServicesInstall. Any other index, or a null fragment, does nothing.
        boolean variableSet;
        switch (index) {
            case 3: {
                variableSet = false;
                variableSet = (this.mapFragment) != null;
                if (variableSet) this.mapFragment.openMapsWithPermission();
                break;
            }
            case 1: {
                variableSet = false;
                variableSet = (this.mapFragment) != null;
                if (variableSet) this.mapFragment.openMapsWithPermission();
                break;
            }
            case 2: {
                variableSet = false;
                variableSet = (this.mapFragment) != null;
                if (variableSet) this.mapFragment.openMapServicesInstall();
                break;
            }
        }
    }
}
