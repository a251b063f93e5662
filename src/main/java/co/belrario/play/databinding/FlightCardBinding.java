/*
 * Shows a route-code item on a card as two texts, passing each code through
 * NumberFormatUtils.toPersianDigits before display. setItem stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings copies and clears the flags under the lock. Then, if the item
 * bit or the first-pass bit is set, it reads both codes and writes both TextViews. The title and
 * subtitle views and the mItem field come from TextPairBinding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FlightCardBinding extends TextPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FlightCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the MaterialCardView, 1 and 2 the two TextViews. All three are found by
        // their binding tags, so no id map is supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlightCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes title and slot 1 becomes subtitle, so the slot order does not follow the
        // field order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the first-pass bit and 0x1 the item bit. The 0x3 mask in executeBindings() lets either
                // one rebind both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (16 == variableId) {
            setItem((co.belrario.play.domesticflight.model.RouteCodes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(co.belrario.play.domesticflight.model.RouteCodes Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the item changed.
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once, so both texts in a pass come from one object. A
        // later setItem sets the flag again and causes another pass.
        co.belrario.play.domesticflight.model.RouteCodes item = mItem;
        // read item.title
        java.lang.String itemTitle = null;
        // read item.subtitle
        java.lang.String itemSubtitle = null;
        // read NumberFormatUtils.toPersianDigits(item.title)
        java.lang.String numberFormatUtilsToPersianDigitsItemTitle = null;
        // read NumberFormatUtils.toPersianDigits(item.subtitle)
        java.lang.String numberFormatUtilsToPersianDigitsItemSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both codes stay null and toPersianDigits receives null; the
                // text shown then depends on that utility.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getFirstCode();
                    // read item.subtitle
                    itemSubtitle = item.getSecondCode();
                }
                // read NumberFormatUtils.toPersianDigits(item.title)
                numberFormatUtilsToPersianDigitsItemTitle = co.belrario.play.utils.NumberFormatUtils.toPersianDigits(itemTitle);
                // read NumberFormatUtils.toPersianDigits(item.subtitle)
                numberFormatUtilsToPersianDigitsItemSubtitle = co.belrario.play.utils.NumberFormatUtils.toPersianDigits(itemSubtitle);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, numberFormatUtilsToPersianDigitsItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, numberFormatUtilsToPersianDigitsItemSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
