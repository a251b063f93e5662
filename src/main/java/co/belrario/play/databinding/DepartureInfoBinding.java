/*
 * Binds a RelativeLayout row holding four text views, registered as departure text, flight info,
 * currency and price, to the fields of DepartureInfoBindingBase. Only a single dirty flag is
 * tracked: invalidateAll sets it and executeBindings clears it. No view is updated in between, and
 * setVariable accepts any id.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.belrario.play.R;

public class DepartureInfoBinding extends DepartureInfoBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.departure_txt, 1);
        sViewsWithIds.put(R.id.departure_flight_info, 2);
        sViewsWithIds.put(R.id.departure_currency, 3);
        sViewsWithIds.put(R.id.departure_price, 4);
    }

    private long mDirtyFlags = -1L;

    public DepartureInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The size 5 covers the root plus the four id-registered views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DepartureInfoBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {

        // The base takes its views in the order currency, flight info, layout, price, text, so the
        // slots go 3, 2, 0, 4, 1. For example, departure_price is registered as slot 4 and ends up
        // in departurePrice.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2],
                (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[1]);

        // The layout in slot 0 is the root. Its tag from mapBindings is cleared here.
        this.departureInfoLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every id is reported as set, while nothing is stored.
        return true;
    }
}
