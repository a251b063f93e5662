/*
 * Binds a flight search form to a BaseFlightSearchFragment. The static tables place 24 views and
 * two nested layouts into slots, and the constructor creates ten click listeners, each carrying a
 * small id. executeBindings() attaches the listeners and pushes the fragment's search title into
 * the nested base search binding. A fragment change sets dirty bit 4L and a full refresh sets 8L;
 * executeBindings() copies and clears these flags under the object lock, then does only the work
 * the bits ask for. Taps come back through onItemClick(), which reads mFragment at tap time, so a
 * fragment set later is used without reattaching listeners.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.fragment.BaseFlightSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements IndexClickCallback so that all ten listeners route their taps into onItemClick() on
 * this object.
 */
public class FragmentFlightSearchBindingImpl extends FlightSearchBinding implements IndexedClickListener.IndexClickCallback {

    /**
     * Built once for the class and shared by every instance. mapBindings() reads them each time a
     * binding is constructed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 11 and 12 are the nested layouts declared on the root view at index 0, and 13
        // to 23 are filled from sViewsWithIds below. The rest are the root and the views the
        // bindings touch.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(
            0, new String[] {"fragment_base_search", "message_layout"},
            new int[] {11, 12},
            new int[] {R.layout.fragment_base_search, R.layout.message_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorful_background, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.route_layout, 15);
        sViewsWithIds.put(R.id.flight_cardview, 16);
        sViewsWithIds.put(R.id.tv_two_ways, 17);
        sViewsWithIds.put(R.id.tv_one_way, 18);
        sViewsWithIds.put(R.id.input_layout_origin, 19);
        sViewsWithIds.put(R.id.input_layout_destination, 20);
        sViewsWithIds.put(R.id.input_layout_calendar, 21);
        sViewsWithIds.put(R.id.input_layout_passengers, 22);
        sViewsWithIds.put(R.id.gap_view, 23);
    }
    // click listeners
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;


    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor then narrows it to 8L.
     */
    private long mDirtyFlags = -1L;
    public FragmentFlightSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the inflated view tree once and returns the 24-slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFlightSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is passed on as the local field count. Each cast below takes a fixed slot, so the
        // slot tables and this list must change together.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[4]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[13]
            , (AppCompatEditText) bindings[8]
            , (ConstraintLayout) bindings[16]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[6]
            , (AppCompatEditText) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[23]
            , (TextInputLayout) bindings[21]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[22]
            , (CloseMessageBaseBinding) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (TableLayout) bindings[15]
            , (CustomScrollView) bindings[14]
            , (FragmentBaseSearchBinding) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            );
        // Clears the layout tags by which these views were found, so no stale tag stays on them
        // after mapping.
        this.searchLayout.setTag(null);
        this.searchButton.setTag(null);
        this.formLayout.setTag(null);
        this.originEdit.setTag(null);
        this.departureEdit.setTag(null);
        this.returnEdit.setTag(null);
        this.destinationEdit.setTag(null);
        this.swapIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.oneWayText.setTag(null);
        this.roundTripText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback25 = new IndexedClickListener(this, 9);
        // The second argument is the id that onItemClick() switches on. For example, this one, id
        // 7, is attached to departureEdit and calls onDateEditClick(false).
        mCallback21 = new IndexedClickListener(this, 7);
        mCallback17 = new IndexedClickListener(this, 4);
        mCallback13 = new IndexedClickListener(this, 2);
        mCallback9 = new IndexedClickListener(this, 10);
        mCallback22 = new IndexedClickListener(this, 8);
        mCallback18 = new IndexedClickListener(this, 6);
        mCallback14 = new IndexedClickListener(this, 5);
        mCallback5 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        // This sets the full-rebind bit 8L, so the first executeBindings() pass attaches all listeners and sets
        // the title.
        invalidateAll();
    }

    /**
     * Replaces all pending flags with 8L. A pending 4L is dropped but still covered, because the
     * title check in executeBindings() masks with 0xc. The call is passed on to both included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // The nested bindings are invalidated too, so each runs in full when executeBindingsOn()
        // reaches it.
        baseSearch.invalidateAll();
        messageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each nested binding. Any pending work
        // anywhere returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseSearch.hasPendingBindings()) {
            return true;
        }
        if (messageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the fragment variable. Any other id returns false so the caller knows it
        // was not taken, and a value of another type fails the cast.
        if (10 == variableId) {
            setFragment((BaseFlightSearchFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. Clicks then do nothing, and the next executeBindings() pass sets a null title.
     */
    @Override
    public void setFragment(BaseFlightSearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 4L means the fragment changed. It is read through the 0xc mask in executeBindings().
            mDirtyFlags |= 4L;
        }
        // Reports variable 10 as changed to the property listeners on this binding before the
        // rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the nested bindings use the same lifecycle as this one.
        baseSearch.setLifecycleOwner(lifecycleOwner);
        messageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchTitle = null;
        // Read once, so the null check and the title call use the same fragment even if
        // setFragment() runs meanwhile.
        BaseFlightSearchFragment fragment = mFragment;

        // 0xc is 4L | 8L. For example, after setFragment() alone the flags are 4, and 4 & 0xc is
        // 4, so the title is recomputed but the listeners are not reattached.
        if ((dirtyFlags & 0xcL) != 0) {
                if (fragment != null) {
                    searchTitle = fragment.getSearchTitle();
                }
        }
        // Only the full-rebind bit attaches listeners. They read mFragment at tap time, so a new
        // fragment needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.searchLayout.setOnClickListener(mCallback17);
            this.searchButton.setOnClickListener(mCallback14);
            this.formLayout.setOnClickListener(mCallback5);
            this.originEdit.setOnClickListener(mCallback22);
            this.departureEdit.setOnClickListener(mCallback21);
            this.returnEdit.setOnClickListener(mCallback18);
            this.destinationEdit.setOnClickListener(mCallback25);
            this.swapIcon.setOnClickListener(mCallback9);
            this.oneWayText.setOnClickListener(mCallback1);
            this.roundTripText.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.baseSearch.setTitle(searchTitle);
        }
        // Runs the nested bindings' pending work within this pass, after the title has been handed
        // to baseSearch.
        executeBindingsOn(baseSearch);
        executeBindingsOn(messageLayout);
    }

    // dispatches clicks by the id each listener was created with
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // An id with no case is ignored. A tap before the fragment is set, or after it is set to
        // null, does nothing.
        switch(callbackId) {
            // Id 9 comes from mCallback25, which is attached to destinationEdit.
            case 9: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                BaseFlightSearchFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onDestinationEditClick();
                }
                break;
            }
            // Id 1 comes from mCallback1, which is attached to oneWayText.
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;
                BaseFlightSearchFragment fragment1 = mFragment;

                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {
                    fragment1.onDepartureTextClick();
                }
                break;
            }
            // Id 3 comes from mCallback5, which is attached to formLayout.
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull5 = false;
                BaseFlightSearchFragment fragment5 = mFragment;

                fragmentJavaLangObjectNull5 = (fragment5) != (null);
                if (fragmentJavaLangObjectNull5) {
                    fragment5.onFormLayoutClick();
                }
                break;
            }
            // Id 5 comes from mCallback14, which is attached to searchButton.
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = false;
                BaseFlightSearchFragment fragment3 = mFragment;

                fragmentJavaLangObjectNull3 = (fragment3) != (null);
                if (fragmentJavaLangObjectNull3) {
                    fragment3.onSearchButtonClick();
                }
                break;
            }
            // Id 7 comes from mCallback21, which is attached to departureEdit; it passes false.
            case 7: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull7 = false;
                BaseFlightSearchFragment fragment7 = mFragment;

                fragmentJavaLangObjectNull7 = (fragment7) != (null);
                if (fragmentJavaLangObjectNull7) {
                    fragment7.onDateEditClick(false);
                }
                break;
            }
            // Id 10 comes from mCallback9, which is attached to swapIcon.
            case 10: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = false;
                BaseFlightSearchFragment fragment4 = mFragment;

                fragmentJavaLangObjectNull4 = (fragment4) != (null);
                if (fragmentJavaLangObjectNull4) {
                    fragment4.onSwapIconClick();
                }
                break;
            }
            // Id 4 comes from mCallback17, which is attached to searchLayout.
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull9 = false;
                BaseFlightSearchFragment fragment9 = mFragment;

                fragmentJavaLangObjectNull9 = (fragment9) != (null);
                if (fragmentJavaLangObjectNull9) {
                    fragment9.onSearchLayoutClick();
                }
                break;
            }
            // Id 8 comes from mCallback22, which is attached to originEdit.
            case 8: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = false;
                BaseFlightSearchFragment fragment2 = mFragment;

                fragmentJavaLangObjectNull2 = (fragment2) != (null);
                if (fragmentJavaLangObjectNull2) {
                    fragment2.onOriginEditClick();
                }
                break;
            }
            // Id 6 comes from mCallback18, which is attached to returnEdit; it passes true.
            case 6: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull8 = false;
                BaseFlightSearchFragment fragment8 = mFragment;

                fragmentJavaLangObjectNull8 = (fragment8) != (null);
                if (fragmentJavaLangObjectNull8) {
                    fragment8.onDateEditClick(true);
                }
                break;
            }
            // Id 2 comes from mCallback13, which is attached to roundTripText.
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull10 = false;
                BaseFlightSearchFragment fragment10 = mFragment;

                fragmentJavaLangObjectNull10 = (fragment10) != (null);
                if (fragmentJavaLangObjectNull10) {
                    fragment10.onReturnTextClick();
                }
                break;
            }
        }
    }
}
