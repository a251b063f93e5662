/*
 * Binds the price alert success layout to typed views: the progress bar, the alert icon, the
 * title, the origin and destination row with its arrow, the date, and the price and date
 * descriptions. It declares no variables, so its dirty flags only record whether a bind is
 * pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class PriceAlertItemBinding extends PriceAlertSuccessSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids fill slots 1 to 12, and slot 0 is the root ConstraintLayout kept in original.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final androidx.constraintlayout.widget.ConstraintLayout original;

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.price_alert, 2);
        sViewsWithIds.put(R.id.guid_line, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.alert_info, 5);
        sViewsWithIds.put(R.id.origin_destination, 6);
        sViewsWithIds.put(R.id.arrow_icon, 7);
        sViewsWithIds.put(R.id.origin, 8);
        sViewsWithIds.put(R.id.destination, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.price_description, 11);
        sViewsWithIds.put(R.id.date_description, 12);
    }

    public PriceAlertItemBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots cover the root plus the twelve views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private PriceAlertItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass parameter order, which is alphabetical by field name.
        // So alert_info from slot 5 comes first and title from slot 4 comes last.
        super(bindingComponent, view, 0, (LinearLayout) bindings[5], (ImageView) bindings[7], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[9], (View) bindings[3], (TextView) bindings[8], (ConstraintLayout) bindings[6], (ImageView) bindings[2], (TextView) bindings[11], (ProgressBar) bindings[1], (TextView) bindings[4]);
        mDirtyFlags = -1L;
        original = (ConstraintLayout) bindings[0];
        original.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; invalidateAll sets it, and requestRebind schedules
            // executeBindings to clear it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
