/*
 * Binds the price-detail layout, which has no included layouts. The constructor maps 18 slots into
 * FragmentPriceDetailBinding and clears the tags of the root and four currency labels. The
 * full-invalidate bit 0x1 is the only bit ever set. executeBindings responds to it by writing
 * FormatUtils.getCurrencyUnit() into the adult, child, infant and total currency labels. So those
 * labels are refreshed only on a full invalidate, including the first pass the constructor
 * schedules.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class PriceDetailsBindingImpl extends FragmentPriceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;

    static {
        // With no includes, mapBindings fills slots only from the tagged views and the id map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_title_txt, 5);
        sViewsWithIds.put(R.id.price_info, 6);
        sViewsWithIds.put(R.id.ticket_price_adult, 7);
        sViewsWithIds.put(R.id.adultPrice, 8);
        sViewsWithIds.put(R.id.first_divider, 9);
        sViewsWithIds.put(R.id.ticket_price_child, 10);
        sViewsWithIds.put(R.id.childPrice, 11);
        sViewsWithIds.put(R.id.second_divider, 12);
        sViewsWithIds.put(R.id.ticket_price_infant, 13);
        sViewsWithIds.put(R.id.infant_price, 14);
        sViewsWithIds.put(R.id.third_divider, 15);
        sViewsWithIds.put(R.id.ticket_price, 16);
        sViewsWithIds.put(R.id.total_price, 17);
    }


    public PriceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: 0 is the root, 1 to 4 have no id entry, and 5 to 17 are the id'd views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PriceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow FragmentPriceDetailBinding's parameter order, so slot numbers jump around.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
        );
        // The currency labels have no id entry, so mapBindings located them another way; their
        // tags are cleared once they are mapped.
        this.adultCurrency.setTag(null);
        this.childCurrency.setTag(null);
        this.infantCurrency.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.totalCurrency.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules the pass that fills the currency labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the bit executeBindings tests. Here it overwrites the all-ones start
                // value.
                mDirtyFlags = 0x1L;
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
        // With no included bindings, only this binding's own flags matter.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so an invalidate that races with this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, so the first pass takes this branch. Nothing else
        // sets bits, so later passes skip it unless invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {

            // getCurrencyUnit is called once for each of the four labels.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adultCurrency, co.belrario.play.utils.FormatUtils.getCurrencyUnit());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childCurrency, co.belrario.play.utils.FormatUtils.getCurrencyUnit());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infantCurrency, co.belrario.play.utils.FormatUtils.getCurrencyUnit());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCurrency, co.belrario.play.utils.FormatUtils.getCurrencyUnit());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
