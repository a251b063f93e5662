/*
 * Binds one row of a transaction list: the item feeds the amount, date and type texts, and row
 * clicks go to the listener. setItem and setListener store into the base fields, set a dirty bit
 * and request a rebind. executeBindings then copies and clears the flags and updates only the
 * views those bits call for. Clicks pass through an IndexedClickListener into onItemClick, which
 * reads the listener and item as they stand at click time.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.percentlayout.widget.PercentRelativeLayout;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.fragment.FinancialManagementFragment;
import co.belrario.play.global.model.TransactionDataItem;

public class TransactionListItemBinding extends TransactionListItemBindingBase implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 is the listener, 0x2 the item and 0x4 a full rebind; all bits stay set until the
     * constructor's invalidateAll sets the value to 0x4.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Holds this binding, not the listener, so changing the listener never requires re-attaching
     * it.
     */
    @NonNull
    private final View.OnClickListener clickCallback;

    public TransactionListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings fills the four slots from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TransactionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 date, 2 type and 3 title, reordered here to the base's order of
        // rootLayout, titleText, dateText, typeText.
        super(bindingComponent, root, 0
            , (PercentRelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass, which sees 0x4, has a callback to
        // attach.
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the listener and 51 the item, the same ids notifyPropertyChanged uses below; a
        // non-null value of the wrong type throws ClassCastException, and other ids return false.
        if (50 == variableId) {
            setListener((FinancialManagementFragment.TransactionViewHolder) variable);
        }
        else if (51 == variableId) {
            setItem((TransactionDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable FinancialManagementFragment.TransactionViewHolder Listener) {
        this.listener = Listener;
        // Bit 0x1 matches neither mask in executeBindings, so a listener change updates no view;
        // the click path reads the new listener directly.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable TransactionDataItem Item) {
        this.transactionItem = Item;
        synchronized (this) {
            // Example: starting from 0, setItem leaves 0x2; 0x2 & 0x6 is nonzero, so the next pass
            // resets all three texts but skips the click listener, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creationTimeItemTransactionPersianDate = null;
        co.belrario.play.global.enums.TransactionType itemTransactionType = null;
        java.lang.String itemTransactionTypeNameFa = null;
        co.belrario.play.global.fragment.FinancialManagementFragment.TransactionViewHolder listener = this.listener;
        java.lang.String itemTransactionCreationTime = null;
        co.belrario.play.global.model.TransactionDataItem item = transactionItem;

        // item changed or full rebind requested
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item both reads are skipped, so typeText is set to null and the date
                // conversion receives a null creation time.
                if (item != null) {
                    // read item.transactionType
                    itemTransactionType = item.getTransactionType();
                    // read item.creationTime
                    itemTransactionCreationTime = item.getCreationTime();
                }


                if (itemTransactionType != null) {
                    // read item.transactionType.nameFa
                    itemTransactionTypeNameFa = itemTransactionType.getNameFa();
                }

                // read toPersianSlashDate(item.creationTime) with Persian digits
                creationTimeItemTransactionPersianDate = co.belrario.play.utils.NumberFormatUtils.toPersianDigits(co.belrario.play.utils.PersianDateUtils.toPersianSlashDate(itemTransactionCreationTime));
        }
        // Attached only on a full rebind, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The amount text is set by a static helper on FinancialManagementFragment, which gets
            // the item even when it is null.
            co.belrario.play.global.fragment.FinancialManagementFragment.setAmountText(this.titleText, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, creationTimeItemTransactionPersianDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, itemTransactionTypeNameFa);
        }
    }
    /**
     * viewId and view are ignored, so every click takes the same path.
     */
    @Override
    public final void onItemClick(int viewId, View view) {

        co.belrario.play.global.fragment.FinancialManagementFragment.TransactionViewHolder listener = this.listener;


        co.belrario.play.global.model.TransactionDataItem item = transactionItem;



        boolean listenerNotNull = listener != null;

        // A null listener drops the click; item may still be null if setItem was never given one.
        if(listenerNotNull) {
            listener.openDetail(item);
        }
    }
}
