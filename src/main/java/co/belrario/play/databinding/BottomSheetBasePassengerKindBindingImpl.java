/*
 * Concrete binding for the passenger-kind sheet. mapBindings fills a 28-slot array: slot 0 is the
 * root, slots 1 to 8 are the eight tappable views found by layout tag, and slots 9 to 27 come from
 * sViewsWithIds. Each tappable view gets an IndexedClickListener with a fixed index, and
 * onItemClick turns that index into a call on the current listener. mDirtyFlags holds 0x2 for a
 * full pass and 0x1 for a new listener. executeBindings clears the flags and attaches the eight
 * click listeners only on a full pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.passenger.BasePassengerKindBottomSheet;

import com.google.android.material.button.MaterialButton;

public class BottomSheetBasePassengerKindBindingImpl extends BottomSheetBasePassengerKindBinding implements IndexedClickListener.IndexClickCallback {

    /**
     * This is null because the layout includes no other layout, so no nested binding exists.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onSearchClick;
    private final View.OnClickListener onChildMinusClick;
    private final View.OnClickListener onInfantMinusClick;
    private final View.OnClickListener onAdultPlusClick;
    private final View.OnClickListener onInfantPlusClick;
    private final View.OnClickListener onSubmitClick;
    private final View.OnClickListener onChildPlusClick;
    private final View.OnClickListener onAdultMinusClick;
    /**
     * Starts with all bits set; the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public BottomSheetBasePassengerKindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 must exceed the highest slot index, which is 27 (tripClassTypeDivider).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private BottomSheetBasePassengerKindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The tappable slots are adultPlus 1, adultMinus 2,
        // infantMinus 3, childPlus 4, infantPlus 5, childMinus 6, tripClassIcon 7 and submit 8.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[8]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (ImageView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[25]
                , (ImageView) bindings[10]
                , (TextView) bindings[20]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (AppCompatRadioButton) bindings[13]
                , (View) bindings[26]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (ImageView) bindings[11]
                , (TextView) bindings[23]
                , (AppCompatRadioButton) bindings[14]
                , (AppCompatRadioButton) bindings[15]
                , (TextView) bindings[16]
                , (View) bindings[27]
                , (RadioGroup) bindings[12]
        );
        // These eight views and the root are not in sViewsWithIds, so they were found by layout
        // tag; the tags are cleared once the views are held in fields.
        this.submitButton.setTag(null);
        this.adultPlusButton.setTag(null);
        this.adultMinusButton.setTag(null);
        this.childPlusButton.setTag(null);
        this.childMinusButton.setTag(null);
        this.infantMinusButton.setTag(null);
        this.infantPlusButton.setTag(null);
        this.tripClassIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        onSearchClick = new IndexedClickListener(this, 1);
        onChildMinusClick = new IndexedClickListener(this, 5);
        onInfantMinusClick = new IndexedClickListener(this, 3);
        onAdultPlusClick = new IndexedClickListener(this, 4);
        onInfantPlusClick = new IndexedClickListener(this, 6);
        onSubmitClick = new IndexedClickListener(this, 2);
        onChildPlusClick = new IndexedClickListener(this, 7);
        onAdultMinusClick = new IndexedClickListener(this, 8);
        // Schedules the first full pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending 0x1, which the full pass covers; there is no
            // included binding to cascade to.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since there is no nested binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the listener's variable id; other ids return false without any change.
        if (10 == variableId) {
            setListener((BasePassengerKindBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(BasePassengerKindBottomSheet listener) {
        this.listener = listener;
        synchronized (this) {
            // 0x1 only requests a pass. executeBindings tests only 0x2, because onItemClick reads
            // the listener field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so bits set by a concurrent setter
            // fall into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePassengerKindBottomSheet listener = this.listener;

        // For example, after setListener alone the snapshot is 0x1, and 0x1 & 0x2 == 0, so the
        // listeners attached in the first pass stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(onSubmitClick);
            this.adultPlusButton.setOnClickListener(onAdultPlusClick);
            this.adultMinusButton.setOnClickListener(onAdultMinusClick);
            this.childPlusButton.setOnClickListener(onChildPlusClick);
            this.childMinusButton.setOnClickListener(onChildMinusClick);
            this.infantMinusButton.setOnClickListener(onInfantMinusClick);
            this.infantPlusButton.setOnClickListener(onInfantPlusClick);
            this.tripClassIcon.setOnClickListener(onSearchClick);
        }
    }

    @Override
    public final void onItemClick(int id, View viewArg) {
        // Each case copies this.listener to a local before the null check, so the check and the
        // call see one object; with no listener set, a tap does nothing. An index outside 1 to 8
        // matches no case and is ignored.
        switch (id) {
            case 1:
                BasePassengerKindBottomSheet listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.closeBottomSheet();
                }
                break;
            case 2:
                BasePassengerKindBottomSheet listener2 = this.listener;
                boolean listenerJavaLangObjectNull2 = false;
                listenerJavaLangObjectNull2 = (listener2) != (null);
                if (listenerJavaLangObjectNull2) {
                    listener2.accept();
                }
                break;
            case 3:
                BasePassengerKindBottomSheet listener3 = this.listener;
                boolean listenerJavaLangObjectNull3 = false;
                listenerJavaLangObjectNull3 = (listener3) != (null);
                if (listenerJavaLangObjectNull3) {
                    listener3.decrementInfantCount();
                }
                break;
            case 4:
                BasePassengerKindBottomSheet listener4 = this.listener;
                boolean listenerJavaLangObjectNull4 = false;
                listenerJavaLangObjectNull4 = (listener4) != (null);
                if (listenerJavaLangObjectNull4) {
                    listener4.incrementAdultCount();
                }
                break;
            case 5:
                BasePassengerKindBottomSheet listener5 = this.listener;
                boolean listenerJavaLangObjectNull5 = false;
                listenerJavaLangObjectNull5 = (listener5) != (null);
                if (listenerJavaLangObjectNull5) {
                    listener5.decrementChildCount();
                }
                break;
            case 6:
                BasePassengerKindBottomSheet listener6 = this.listener;
                boolean listenerJavaLangObjectNull6 = false;
                listenerJavaLangObjectNull6 = (listener6) != (null);
                if (listenerJavaLangObjectNull6) {
                    listener6.incrementInfantCount();
                }
                break;
            case 7:
                BasePassengerKindBottomSheet listener7 = this.listener;
                boolean listenerJavaLangObjectNull7 = false;
                listenerJavaLangObjectNull7 = (listener7) != (null);
                if (listenerJavaLangObjectNull7) {
                    listener7.incrementChildCount();
                }
                break;
            case 8:
                BasePassengerKindBottomSheet listener8 = this.listener;
                boolean listenerJavaLangObjectNull8 = false;
                listenerJavaLangObjectNull8 = (listener8) != (null);
                if (listenerJavaLangObjectNull8) {
                    listener8.decrementAdultCount();
                }
                break;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view id to slot. adult_count is slot 19 but child_count is 25 and infant_count is
        // 22, so slots do not follow row order.
        sViewsWithIds.put(R.id.adult_icon, 9);
        sViewsWithIds.put(R.id.child_icon, 10);
        sViewsWithIds.put(R.id.infant_icon, 11);
        sViewsWithIds.put(R.id.trip_class_type_radio_group, 12);
        sViewsWithIds.put(R.id.first_trip_class_type, 13);
        sViewsWithIds.put(R.id.second_trip_class_type, 14);
        sViewsWithIds.put(R.id.third_trip_class_type, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.adult_title, 17);
        sViewsWithIds.put(R.id.adult_age_description, 18);
        sViewsWithIds.put(R.id.adult_count, 19);
        sViewsWithIds.put(R.id.child_title, 20);
        sViewsWithIds.put(R.id.child_age_description, 21);
        sViewsWithIds.put(R.id.infant_count, 22);
        sViewsWithIds.put(R.id.infant_title, 23);
        sViewsWithIds.put(R.id.infant_age_description, 24);
        sViewsWithIds.put(R.id.child_count, 25);
        sViewsWithIds.put(R.id.horizontal_divider, 26);
        sViewsWithIds.put(R.id.trip_class_type_divider, 27);
    }
}
