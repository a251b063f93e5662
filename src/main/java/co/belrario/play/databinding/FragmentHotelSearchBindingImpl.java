/*
 * Binds the hotel search form to a HotelSearchFragment. The static tables place 16 views and
 * nested layouts into slots, the constructor creates six click listeners with small ids, and the
 * first executeBindings() pass attaches them. Dirty bit 8L marks a full refresh and 4L a fragment
 * change. Only 8L makes executeBindings() do view work, after which it runs the nested bindings.
 * Taps come back through onItemClick(), which reads mFragment at tap time and calls one fragment
 * method for each id.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.fragment.HotelSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import co.belrario.play.f.listener.IndexedClickListener;

public class FragmentHotelSearchBindingImpl extends FragmentHotelSearchBinding implements IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 to 6 are the root and the bound views whose tags are cleared below, 7 and 8
        // are the nested layouts declared on the root at index 0, and 9 to 15 come from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
            0, new String[] {"message_layout", "fragment_base_search"},
            new int[] {7, 8},
            new int[] {R.layout.message_layout, R.layout.fragment_base_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorful_background, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.hotel_tab, 11);
        sViewsWithIds.put(R.id.input_layout_destination, 12);
        sViewsWithIds.put(R.id.input_layout_calendar, 13);
        sViewsWithIds.put(R.id.room_list, 14);
        sViewsWithIds.put(R.id.gap_view, 15);
    }
    // click listeners
    private final View.OnClickListener mCallback34;
    /**
     * Final and created once in the constructor. The same listener objects are reattached on every
     * full rebind.
     */
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback28;


    /**
     * Starts with every bit set. invalidateAll() narrows it to 8L, the full rebind, while setFragment adds 4L.
     */
    private long mDirtyFlags = -1L;
    public FragmentHotelSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the inflated view tree once and fills the 16-slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHotelSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the FragmentHotelSearchBinding constructor. For example,
        // bindings[5] becomes addRoomText and bindings[6] becomes searchButton.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (View) bindings[9]
            , (AppCompatEditText) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[15]
            , (AppCompatEditText) bindings[4]
            , (LinearLayout) bindings[11]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[2]
            , (CloseMessageBaseBinding) bindings[7]
            , (RecyclerView) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (CustomScrollView) bindings[10]
            , (MaterialButton) bindings[6]
            , (FragmentBaseSearchBinding) bindings[8]
            );
        this.addRoomText.setTag(null);
        this.destinationEdit.setTag(null);
        this.domesticHotelTab.setTag(null);
        this.calendarEdit.setTag(null);
        this.internationalHotelTab.setTag(null);
        // rootLayout is slot 0, the root itself. Its tag is cleared like the others before
        // setRootTag() stores this binding on it.
        this.rootLayout.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new IndexedClickListener(this, 4);
        mCallback30 = new IndexedClickListener(this, 2);
        mCallback33 = new IndexedClickListener(this, 3);
        mCallback29 = new IndexedClickListener(this, 1);
        mCallback32 = new IndexedClickListener(this, 5);
        mCallback28 = new IndexedClickListener(this, 6);
        // Sets the full-rebind bit, so the first executeBindings() pass attaches all six
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // The nested bindings are invalidated too, so each runs in full when executeBindingsOn()
        // reaches it.
        messageLayout.invalidateAll();
        baseSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each nested binding. The first pending one
        // returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageLayout.hasPendingBindings()) {
            return true;
        }
        if (baseSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the fragment variable. Other ids return false, and a value of another type fails
        // the cast.
        if (10 == variableId) {
            setFragment((HotelSearchFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted; clicks then do nothing. The 4L bit is set even though no view in executeBindings()
     * depends on it.
     */
    @Override
    public void setFragment(HotelSearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        // Reports variable 10 to the property listeners on this binding, then queues a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the nested bindings follow the same lifecycle.
        messageLayout.setLifecycleOwner(lifecycleOwner);
        baseSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during this pass trigger another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelSearchFragment fragment = mFragment;

        // For example, flags of 4 from setFragment() alone give 4 & 8 = 0, so nothing is
        // reattached. The listeners read mFragment at tap time anyway.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addRoomText.setOnClickListener(mCallback32);
            this.destinationEdit.setOnClickListener(mCallback33);
            this.domesticHotelTab.setOnClickListener(mCallback29);
            this.calendarEdit.setOnClickListener(mCallback34);
            this.internationalHotelTab.setOnClickListener(mCallback30);
            this.searchButton.setOnClickListener(mCallback28);
        }
        // Runs whatever the nested bindings have pending within this same pass.
        executeBindingsOn(messageLayout);
        executeBindingsOn(baseSearch);
    }

    // dispatches clicks by the id each listener was created with
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // Ids without a case are ignored, and each case does nothing while mFragment is null.
        switch(callbackId) {
            // Id 5 comes from mCallback32, which is attached to addRoomText.
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull6 = false;
                HotelSearchFragment fragment6 = mFragment;

                fragmentJavaLangObjectNull6 = (fragment6) != (null);
                if (fragmentJavaLangObjectNull6) {
                    fragment6.addRoom();
                }
                break;
            }
            // Id 1 comes from mCallback29, which is attached to domesticHotelTab; it passes true.
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = false;
                HotelSearchFragment fragment2 = mFragment;

                fragmentJavaLangObjectNull2 = (fragment2) != (null);
                if (fragmentJavaLangObjectNull2) {
                    fragment2.changeHotelTab(true);
                }
                break;
            }
            // Id 3 comes from mCallback33, which is attached to destinationEdit.
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = false;
                HotelSearchFragment fragment4 = mFragment;

                fragmentJavaLangObjectNull4 = (fragment4) != (null);
                if (fragmentJavaLangObjectNull4) {
                    fragment4.selectCity();
                }
                break;
            }
            // Id 2 comes from mCallback30, which is attached to internationalHotelTab; it passes
            // false.
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull5 = false;
                HotelSearchFragment fragment5 = mFragment;

                fragmentJavaLangObjectNull5 = (fragment5) != (null);
                if (fragmentJavaLangObjectNull5) {
                    fragment5.changeHotelTab(false);
                }
                break;
            }
            // Id 6 comes from mCallback28, which is attached to searchButton.
            case 6: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;
                HotelSearchFragment fragment1 = mFragment;

                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {
                    fragment1.search();
                }
                break;
            }
            // Id 4 comes from mCallback34, which is attached to calendarEdit.
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = false;
                HotelSearchFragment fragment3 = mFragment;

                fragmentJavaLangObjectNull3 = (fragment3) != (null);
                if (fragmentJavaLangObjectNull3) {
                    fragment3.openCalendar();
                }
                break;
            }
        }
    }
}
