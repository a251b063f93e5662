/*
 * Connects the bus search form to a BusSearchFragment. The constructor fills the base fields from
 * 15 slots, builds five indexed click listeners and asks for a first bind. On a full invalidation
 * (bit 0x8), executeBindings attaches the listeners to the origin, destination and date fields and
 * to the swap and search buttons. When 0x4 or 0x8 is set, it reads the fragment's title and passes
 * it to the included header, then runs both included bindings. onItemClick reads the current
 * fragment at click time and sends each listener index to one fragment method.
 */
package co.belrario.play.databinding;

import android.view.View;

import co.belrario.play.R;

public class FragmentBusSearchBindingImpl extends FragmentBusSearchBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in all. The header goes into root slot 0 at index 6 and the message layout
        // at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0, new String[] {"fragment_base_search", "message_layout"},
                    new int[] {6, 7}, new int[] {R.layout.fragment_base_search,
                        R.layout.message_layout});
        // The views found by id take indexes 8 to 14. Slots 1 to 5 are the input fields and
        // buttons, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.colorful_background, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.bus_cardview, 10);
        sViewsWithIds.put(R.id.input_layout_origin, 11);
        sViewsWithIds.put(R.id.input_layout_destination, 12);
        sViewsWithIds.put(R.id.input_layout_date, 13);
        sViewsWithIds.put(R.id.gap_view, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener swapClickListener;
    private final android.view.View.OnClickListener dateClickListener;
    private final android.view.View.OnClickListener searchClickListener;
    private final android.view.View.OnClickListener originClickListener;
    private final android.view.View.OnClickListener destinationClickListener;

    public FragmentBusSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBusSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: date 3, destination 2, origin 1, swap 5,
        // search 4. A wrong index gives a field the wrong view.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (co.belrario.play.databinding.CloseMessageBaseBinding) bindings[7]
            , (co.belrario.play.widget.CustomScrollView) bindings[9]
            , (co.belrario.play.databinding.FragmentBaseSearchBinding) bindings[6]
            );
        this.dateEditText.setTag(null);
        this.destinationEditText.setTag(null);
        this.originEditText.setTag(null);
        this.swapButton.setTag(null);
        this.searchButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.swapClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 5);
        this.dateClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 3);
        this.searchClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 4);
        this.originClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        this.destinationClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
        // Called last, so every listener field exists before the first executeBindings attaches
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which both attaches the listeners and refreshes
                // the header title on the next pass.
                mDirtyFlags = 0x8L;
        }
        // Both included bindings are invalidated, so the header and the message layout rebind as
        // well.
        fragmentBaseSearch.invalidateAll();
        messageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when this binding or either included binding has work left.
        if (fragmentBaseSearch.hasPendingBindings()) {
            return true;
        }
        if (messageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the header and the message layout.
        fragmentBaseSearch.setLifecycleOwner(lifecycleOwner);
        messageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the fragment variable id. Other ids return false.
        if (10 == variableId) {
            setFragment((co.belrario.play.domesticbus.fragment.BusSearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(co.belrario.play.domesticbus.fragment.BusSearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 makes the next pass read the fragment's title again, without attaching the
            // listeners again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no fragment is set, so the header then receives a null title.
        java.lang.String fragmentTitle = null;
        co.belrario.play.domesticbus.fragment.BusSearchFragment fragment = mFragment;

        boolean fragmentJavaLangObjectNull = false;
        // The mask 0xc is 0x4 | 0x8. After setFragment the flags are 0x4: 0x4 & 0xc = 4, so the
        // title is read, while 0x4 & 0x8 = 0, so the listeners are not attached again.
        if ((dirtyFlags & 0xcL) != 0) {



                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentTitle = fragment.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.dateEditText.setOnClickListener(this.dateClickListener);
            this.destinationEditText.setOnClickListener(this.destinationClickListener);
            this.originEditText.setOnClickListener(this.originClickListener);
            this.swapButton.setOnClickListener(this.swapClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // setTitle on the header stores the title and marks it dirty there. The
            // executeBindingsOn call that follows then writes it in the same pass.
            this.fragmentBaseSearch.setTitle(fragmentTitle);
        }
        // Must follow the setTitle above, or the header would show the previous title until a
        // later pass.
        executeBindingsOn(fragmentBaseSearch);
        executeBindingsOn(messageLayout);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same fragment.
        co.belrario.play.domesticbus.fragment.BusSearchFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // An index other than 1 to 5 matches no case and does nothing. Each listed action is
        // skipped while no fragment is set.
        switch(sourceId) {
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.selectCity(false);
                }
                break;
            }
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.initCalendar();
                }
                break;
            }
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.selectCity(true);
                }
                break;
            }
            case 5: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.changeBusText();
                }
                break;
            }
            case 4: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.search();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
