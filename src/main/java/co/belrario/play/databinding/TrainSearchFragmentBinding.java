/*
 * Binds the train search screen: it resolves twenty-two view slots, including two nested layouts.
 * It holds a TrainSearchFragment as its single variable and routes clicks on eight views back to
 * that fragment. setFragment marks the binding dirty and requests a rebind. executeBindings later
 * reads the dirty bits, passes the fragment's page title to the included search layout and
 * attaches the click listeners only on a full rebind. Each listener reports a fixed index to
 * onItemClick, which looks up the current fragment at click time and calls the matching method on
 * it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.train.fragment.TrainSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class TrainSearchFragmentBinding extends TrainSearchBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the total slot count for this layout and must equal the count passed to
        // mapBindings in the public constructor, or the slot indices below would not fit the
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                                    22);
        // Both includes sit directly under the root, slot 0. fragment_base_search fills slot 9 and
        // message_layout fills slot 10; the constructor casts them to FragmentBaseSearchBinding
        // and CloseMessageBaseBinding.
        sIncludes.setIncludes(0,
                            new String[]{"fragment_base_search", "message_layout"},
                            new int[]{9, 10},
                            new int[]{R.layout.fragment_base_search,
                                    R.layout.message_layout});
        // Views found by id take slots 11 to 21. Slot 0 is the root and slots 1 to 8 are the views
        // whose tags the constructor clears, so no two entries share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorful_background, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.train_cardview, 13);
        sViewsWithIds.put(R.id.tv_two_ways, 14);
        sViewsWithIds.put(R.id.tv_one_way, 15);
        sViewsWithIds.put(R.id.input_layout_origin, 16);
        sViewsWithIds.put(R.id.input_layout_destination, 17);
        sViewsWithIds.put(R.id.input_layout_calendar, 18);
        sViewsWithIds.put(R.id.input_layout_passengers, 19);
        sViewsWithIds.put(R.id.exclusive_checkbox, 20);
        sViewsWithIds.put(R.id.gap_view, 21);
    }

    // pending rebind bits: 0x4 fragment changed, 0x8 full rebind
    private long mDirtyFlags = -1L;
    /**
     * Eight final listeners, one per clickable view, built once in the constructor. Each carries
     * the index that onItemClick switches on.
     */
    private final View.OnClickListener mOnOriginClickListener;
    private final View.OnClickListener mOnTwoWaysClickListener;
    private final View.OnClickListener mOnSearchClickListener;
    private final View.OnClickListener mOnDateClickListener;
    private final View.OnClickListener mOnDestinationClickListener;
    private final View.OnClickListener mOnOneWayClickListener;
    private final View.OnClickListener mOnSwapClickListener;
    private final View.OnClickListener mOnPassengersClickListener;

    /**
     * mapBindings walks the view tree under root once and returns the 22-slot array that the
     * private constructor unpacks.
     */
    public TrainSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private TrainSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array slot is cast to the view or nested-binding type the superclass constructor
        // expects. A view of another type at a slot throws ClassCastException here, before any
        // field is usable.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[2], (MaterialButton) bindings[7],
                (ConstraintLayout) bindings[1], (View) bindings[11], (AppCompatCheckBox) bindings[20],
                (View) bindings[21], (TextInputLayout) bindings[18], (TextInputLayout) bindings[17],
                (TextInputLayout) bindings[16], (TextInputLayout) bindings[19],
                (CloseMessageBaseBinding) bindings[10], (ConstraintLayout) bindings[0],
                (CustomScrollView) bindings[12], (FragmentBaseSearchBinding) bindings[9],
                (AppCompatEditText) bindings[5], (ConstraintLayout) bindings[13],
                (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[3],
                (AppCompatEditText) bindings[6], (ImageView) bindings[8], (TextView) bindings[15],
                (TextView) bindings[14]);
        // Clears the tags mapBindings used to locate these nine views, once they have been mapped
        // into fields.
        this.oneWayButton.setTag(null);
        this.searchButton.setTag(null);
        this.twoWaysButton.setTag(null);
        this.dateInput.setTag(null);
        this.destinationInput.setTag(null);
        this.originInput.setTag(null);
        this.passengerInput.setTag(null);
        this.swapButton.setTag(null);
        this.contentLayout.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Indices run 1 to 8 and match the cases in onItemClick: 3 is origin, 4 destination, 5
        // date, 6 passengers, 7 search, 8 swap, and 1 and 2 are the two-way and one-way buttons.
        this.mOnOriginClickListener = new IndexedClickListener(this, 3);
        this.mOnTwoWaysClickListener = new IndexedClickListener(this, 1);
        this.mOnSearchClickListener = new IndexedClickListener(this, 7);
        this.mOnDateClickListener = new IndexedClickListener(this, 5);
        this.mOnDestinationClickListener = new IndexedClickListener(this, 4);
        this.mOnOneWayClickListener = new IndexedClickListener(this, 2);
        this.mOnSwapClickListener = new IndexedClickListener(this, 8);
        this.mOnPassengersClickListener = new IndexedClickListener(this, 6);
        // Kept last: it sets the full-rebind bit 0x8 and requests a rebind, and by then every
        // listener field the first pass will attach has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x8 alone instead of ORing. A full rebind already covers the
            // fragment bit 0x4, because both masks in executeBindings include 0x8. The two
            // included bindings are invalidated as well, so their views are rebound too.
            mDirtyFlags = 8L;
        }
        suggestionLayout.invalidateAll();
        closeMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        if (suggestionLayout.hasPendingBindings()) {
            return true;
        }
        if (closeMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the fragment's variable id, the same id setFragment passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value that is
        // not a TrainSearchFragment throws ClassCastException.
        if (10 == variableId) {
            setFragment((co.belrario.play.train.fragment.TrainSearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(co.belrario.play.train.fragment.TrainSearchFragment Fragment) {
        // The field is written before the dirty bit is set under the lock, so a pass that sees the
        // bit also sees the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        // Only 0x4 is set. The next pass therefore refreshes the page title (0x4 & 0xc is nonzero)
        // but skips listener attachment (0x4 & 0x8 is zero).
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner down so both included bindings share this binding's lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        suggestionLayout.setLifecycleOwner(lifecycleOwner);
        closeMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs while views are
        // being bound sets its bit again for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentPageTitle = null;
        co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;

        // 0xc is 0x4 | 0x8, so the title is read after setFragment or a full rebind. With a null
        // fragment the title stays null and null is handed to the included layout.
        if ((dirtyFlags & 0xcL) != 0) {
                if (fragment != null) {
                    // read fragment.pageTitle
                    fragmentPageTitle = fragment.getPageTitle();
                }
        }
        // Listeners are attached only on a full rebind. They are final and read this.mFragment at
        // click time, so swapping the fragment needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.oneWayButton.setOnClickListener(mOnOneWayClickListener);
            this.searchButton.setOnClickListener(mOnSearchClickListener);
            this.twoWaysButton.setOnClickListener(mOnTwoWaysClickListener);
            this.dateInput.setOnClickListener(mOnDateClickListener);
            this.destinationInput.setOnClickListener(mOnDestinationClickListener);
            this.originInput.setOnClickListener(mOnOriginClickListener);
            this.passengerInput.setOnClickListener(mOnPassengersClickListener);
            this.swapButton.setOnClickListener(mOnSwapClickListener);
        }
        // Uses the same mask as the read above, so setTitle runs exactly when fragmentPageTitle
        // has just been refreshed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.suggestionLayout.setTitle(fragmentPageTitle);
        }
        // The two included bindings run their pending work after this binding's own updates, as
        // the last step of every pass.
        executeBindingsOn(suggestionLayout);
        executeBindingsOn(closeMessage);
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        switch(position) {
        case 1: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.setTwoWaysParameters();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.setOneWayParameters();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                // The origin click passes true; the destination click in the next case passes
                // false to the same selectCity method.
                fragment.selectCity(true);
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.selectCity(false);
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.initCalendar();
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.kindPassengerDialog();
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                fragment.search();
            }
            break;
        }
        case 8: {
            // localize variables for thread safety
            co.belrario.play.train.fragment.TrainSearchFragment fragment = this.mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);

            if (fragmentJavaLangObjectNull) {
                // Reached from the swap view's listener, index 8.
                fragment.changeCity();
            }
            break;
        }
        }
    }
}
