/*
 * Binds one transaction row. Seven variables (five text spans, two labels and a
 * TransactionDataItem) each feed a single TextView, and an included toolbar layout is bound
 * alongside them. Every setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then copies and clears the bits and updates only the views whose bit, or the
 * full-rebind bit, is set. The title view is the only view filled from a property of the data item
 * rather than directly from a variable.
 */
package co.belrario.play.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.global.model.TransactionDataItem;

import com.google.android.material.card.MaterialCardView;

public class TransactionItemBinding extends TransactionItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
                                    14);
        // The toolbar layout is included under the root and lands in slot 8, which the constructor
        // casts to TouchBackBinding.
        sIncludes.setIncludes(0,
                            new String[]{"toolbar"},
                            new int[]{8},
                            new int[]{R.layout.toolbar});
        // Views found by id take slots 9 to 13. Slot 0 is the root and slots 1 to 7 are the text
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_layout, 9);
        sViewsWithIds.put(R.id.transaction_layout, 10);
        sViewsWithIds.put(R.id.remain_layout, 11);
        sViewsWithIds.put(R.id.description_layout, 12);
        sViewsWithIds.put(R.id.des_txt, 13);
    }

    // one bit per variable (0x2..0x80); 0x100 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, kept here because the base class has no field for it.
     */
    private final RelativeLayout rootLayout;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base in its parameter order. For example, slot 13 (des_txt)
        // becomes descriptionLabelView, and slots 11, 10, 9 and 12 become cardOne to cardFour. A
        // view of another type in a slot throws ClassCastException.
        super(bindingComponent, root, 1, (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[13], (MaterialCardView) bindings[12], (MaterialCardView) bindings[11],
                (TextView) bindings[6], (MaterialCardView) bindings[9], (TouchBackBinding) bindings[8],
                (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2],
                (MaterialCardView) bindings[10]);
        this.amountView.setTag(null);
        this.dateLabelView.setTag(null);
        this.dateView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit after every field is assigned, so the first pass fills every
        // text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone triggers a full pass, because every mask in executeBindings includes it.
            mDirtyFlags = 256L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while own bits remain or while the included toolbar binding has work left.
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id pairs with the setter that passes the same id to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setDateSpan((android.text.SpannableString) variable);
        }
        else if (25 == variableId) {
            setDateLabel((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setStatusSpan((android.text.SpannableString) variable);
        }
        else if (34 == variableId) {
            setDescriptionSpan((android.text.SpannableString) variable);
        }
        else if (42 == variableId) {
            setTitleSpan((android.text.SpannableString) variable);
        }
        else if (48 == variableId) {
            setDescriptionLabel((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setTransactionItem((co.belrario.play.global.model.TransactionDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateSpan(android.text.SpannableString dateSpan) {
        // All seven setters follow the same pattern: store the value, OR in this variable's bit
        // under the lock, announce the id, then request a rebind. Repeated calls before a pass
        // overwrite the value and reuse the same bit.
        this.dateSpan = dateSpan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setDateLabel(java.lang.String dateLabel) {
        this.dateLabel = dateLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setStatusSpan(android.text.SpannableString statusSpan) {
        this.statusSpan = statusSpan;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setDescriptionSpan(android.text.SpannableString descriptionSpan) {
        this.descriptionSpan = descriptionSpan;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setTitleSpan(android.text.SpannableString titleSpan) {
        this.titleSpan = titleSpan;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setDescriptionLabel(java.lang.String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setTransactionItem(co.belrario.play.global.model.TransactionDataItem transactionItem) {
        this.transactionItem = transactionItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter racing with this pass sets
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString dateSpan = this.dateSpan;
        java.lang.String dateLabel = this.dateLabel;
        android.text.SpannableString statusSpan = this.statusSpan;
        android.text.SpannableString descriptionSpan = this.descriptionSpan;
        android.text.SpannableString titleSpan = this.titleSpan;
        java.lang.String descriptionLabel = this.descriptionLabel;
        co.belrario.play.global.model.TransactionDataItem transactionItem = this.transactionItem;
        java.lang.String transactionItemDescription = null;

        // 0x180 is the item bit 0x80 plus the full bit. With a null item the description stays
        // null and titleView is given null.
        if ((dirtyFlags & 0x180L) != 0) {
                if (transactionItem != null) {
                    // read transactionItem.description
                    transactionItemDescription = transactionItem.getDescription();
                }
        }
        // Each view's mask is its variable's bit ORed with 0x100. Example: after only
        // setStatusSpan, dirtyFlags is 0x8. Then 0x8 & 0x108 updates statusView, while 0x8 & 0x120
        // is zero and amountView keeps its text.
        if ((dirtyFlags & 0x120L) != 0) {
            // amountView is filled from titleSpan.
            TextViewBindingAdapter.setText(this.amountView, titleSpan);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.dateLabelView, dateLabel);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusSpan);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateSpan);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionSpan);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // titleView takes the item's description, read above under the same mask.
            TextViewBindingAdapter.setText(this.titleView, transactionItemDescription);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // detailView is filled from descriptionLabel.
            TextViewBindingAdapter.setText(this.detailView, descriptionLabel);
        }
        // The toolbar's pending work runs after this row's views on every pass, whether or not any
        // bit was set.
        executeBindingsOn(toolbarBinding);
    }
}
