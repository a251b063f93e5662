/*
 * Implements the hotel passenger-kind sheet binding. The constructor looks up 19 views by slot
 * index, clears their lookup tags and builds six click listeners, each with its own index. The
 * first binding pass attaches these listeners to the six clickable views. A click reaches
 * onItemClick, which switches on the index to call one presenter action (closing, changing adult
 * or child counts, or accepting) and does nothing if no presenter is set. Dirty bits in a long
 * track pending work. Unlike the sibling sheets, this layout has no included binding, so nothing
 * is forwarded.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.internationalhotel.bottomsheet.BaseHotelPassengerKindBottomSheet;

import com.google.android.material.button.MaterialButton;

public class BottomSheetHotelPassengerKindBindingImpl extends BottomSheetHotelPassengerKindBinding implements IndexedClickListener.IndexClickCallback {
    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Ids fill slots 7 to 18; slot 0 is the root, and slots 1 to 6 are the clickable views,
        // which are located by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adult_icon, 7);
        viewsWithIds.put(R.id.child_icon, 8);
        viewsWithIds.put(R.id.child_age_list, 9);
        viewsWithIds.put(R.id.title, 10);
        viewsWithIds.put(R.id.adult_title, 11);
        viewsWithIds.put(R.id.adult_age_description, 12);
        viewsWithIds.put(R.id.adult_count, 13);
        viewsWithIds.put(R.id.child_title, 14);
        viewsWithIds.put(R.id.child_age_description, 15);
        viewsWithIds.put(R.id.child_count, 16);
        viewsWithIds.put(R.id.horizontal_divider, 17);
        viewsWithIds.put(R.id.trip_class_type_divider, 18);
    }

    /**
     * Each listener is final and reused on every rebind; the listener objects stay the same when
     * the presenter changes.
     */
    private final View.OnClickListener tripClassListener;
    private final View.OnClickListener childIncreaseListener;
    private final View.OnClickListener adultDecreaseListener;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener childDecreaseListener;
    private final View.OnClickListener adultIncreaseListener;
    /**
     * All bits start set; the constructor's invalidateAll resets the value to 0x2.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BottomSheetHotelPassengerKindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, BottomSheetHotelPassengerKindBindingImpl.includedLayouts, BottomSheetHotelPassengerKindBindingImpl.viewsWithIds));
    }

    private BottomSheetHotelPassengerKindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the parameter order of the superclass constructor; for example,
        // slot 6 becomes confirmButton and slot 9 becomes childAgeList.
        super(bindingComponent, root, 0, (MaterialButton) bindings[6], (TextView) bindings[12], (TextView) bindings[13], (ImageView) bindings[7], (TextView) bindings[11], (TextView) bindings[15], (RecyclerView) bindings[9], (TextView) bindings[16], (ImageView) bindings[8], (TextView) bindings[14], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (View) bindings[17], (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[10], (View) bindings[18]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Lookup tags are cleared on the root and on the six views that were found by tag.
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.adultDecrease.setTag(null);
        this.adultIncrease.setTag(null);
        this.childDecrease.setTag(null);
        this.childIncrease.setTag(null);
        this.tripClassButton.setTag(null);
        setRootTag(root);
        // The index given to each listener is the position that onItemClick switches on; indices 1
        // to 6 are each used exactly once.
        this.tripClassListener = new IndexedClickListener(this, 5);
        this.childIncreaseListener = new IndexedClickListener(this, 3);
        this.adultDecreaseListener = new IndexedClickListener(this, 1);
        this.confirmListener = new IndexedClickListener(this, 6);
        this.childDecreaseListener = new IndexedClickListener(this, 4);
        this.adultIncreaseListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View childView) {
        // Positions outside 1 to 6 match no case and are ignored. Each case reads presenter into a
        // local once, so the null test and the call use the same object.
        switch(position) {
            case 1: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.closeBottomSheet();
                }
                break;
            }
            case 2: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.decrementAdultCount();
                }
                break;
            }
            case 3: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.incrementAdultCount();
                }
                break;
            }
            case 4: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.decrementChildCount();
                }
                break;
            }
            case 5: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.incrementChildCount();
                }
                break;
            }
            case 6: {
                BaseHotelPassengerKindBottomSheet presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.accept();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen under one lock, so bits raised meanwhile by setPresenter are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseHotelPassengerKindBottomSheet presenter = this.presenter;
        // Only bit 0x2, set by invalidateAll, attaches the listeners. setPresenter sets 0x1, and
        // 0x1 & 0x2 is 0, so changing the presenter leaves the listeners as they are; they look
        // the presenter up when clicked.
        if ((dirtyFlags & 0x2) != 0) {
            this.confirmButton.setOnClickListener(this.confirmListener);
            this.adultDecrease.setOnClickListener(this.adultDecreaseListener);
            this.adultIncrease.setOnClickListener(this.adultIncreaseListener);
            this.childDecrease.setOnClickListener(this.childDecreaseListener);
            this.childIncrease.setOnClickListener(this.childIncreaseListener);
            this.tripClassButton.setOnClickListener(this.tripClassListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            this.dirtyFlags = 0x2;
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
        // With no included binding, this binding's own flags are the only pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id of the presenter variable
        if (10 == variableId) {
            setPresenter((BaseHotelPassengerKindBottomSheet) variable);
        } else {
            // Any id other than 10 is rejected with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(BaseHotelPassengerKindBottomSheet presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Observers hear id 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
