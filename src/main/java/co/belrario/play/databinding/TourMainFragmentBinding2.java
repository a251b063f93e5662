/*
 * Concrete binding for a tour main-fragment layout that also implements the index click callback.
 * Static tables fill a 12-slot array: the root in slot 0, a container in 1, a CardView in 2, three
 * includes in 3 to 5, and id lookups in 6 to 11. The fragment is the only variable. setFragment
 * stores it and sets bit 0x8, and executeBindings then pushes fragment.getTitle() into tourFooter.
 * A full invalidation (0x10) also attaches mCallback to cardView; onItemClick calls the fragment's
 * hideLoadingBanner when a fragment is set.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;

public class TourMainFragmentBinding2 extends TourMainFragmentBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root hosts fragment_base_search in slot 3, and slot 1 hosts the loading and error
        // layouts in 4 and 5.
        sIncludes.setIncludes(
            0, new String[] {"fragment_base_search"}, new int[] {3}, new int[] { R.layout.fragment_base_search});
        sIncludes.setIncludes(
            1, new String[] {"loading_binding", "layout_error_binding"}, new int[] {4, 5}, new int[] { R.layout.loading_binding, R.layout.layout_error_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tour_list, 8);
        sViewsWithIds.put(R.id.third_title, 9);
        sViewsWithIds.put(R.id.second_title, 10);
        sViewsWithIds.put(R.id.tour_city_list, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 1 have no superclass parameter, so they are kept in these private fields, and
     * only their tags are touched.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Built once in the constructor with this binding as the callback and index 1. It is set on
     * cardView only when the 0x10 bit is present.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public TourMainFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TourMainFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (co.belrario.play.databinding.ErrorBaseBinding) bindings[5]
            , (co.belrario.play.databinding.ProgressBaseBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (co.belrario.play.databinding.FragmentBaseSearchBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.cardView.setTag(null);
        // setRootTag links the root view to this binding. The listener is then built before
        // invalidateAll, so the first executeBindings has it to attach.
        setRootTag(root);
        // listeners
        mCallback = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 drops a pending 0x8 from setFragment. This is harmless because
                // 0x10 alone passes the 0x18 test, so the title is still refreshed.
                mDirtyFlags = 0x10L;
        }
        tourFooter.invalidateAll();
        tourBody.invalidateAll();
        tourHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings are checked in the order footer, body, header, stopping at the first
        // pending one.
        if (tourFooter.hasPendingBindings()) {
            return true;
        }
        if (tourBody.hasPendingBindings()) {
            return true;
        }
        if (tourHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the only id handled, the same one setFragment reports to notifyPropertyChanged. A
        // value of another type makes the cast throw ClassCastException, and any other id returns
        // false.
        if (10 == variableId) {
            setFragment((co.belrario.play.tour.fragment.TourMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.belrario.play.tour.fragment.TourMainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR-ing keeps a pending 0x10, so a fragment set before the first rebind still gets
            // the card listener attached too.
            mDirtyFlags |= 0x8L;
        }
        // Registered property callbacks learn that variable 10 changed, then a rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tourFooter.setLifecycleOwner(lifecycleOwner);
        tourBody.setLifecycleOwner(lifecycleOwner);
        tourHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentGetTitle = null;
        co.belrario.play.tour.fragment.TourMainFragment fragment = this.mFragment;

        // Worked example: after setFragment alone the flags are 0x8. 0x8 & 0x18 is nonzero, so the
        // title is read, while 0x8 & 0x10 is zero, so the listener is left alone. After
        // invalidateAll, 0x10 passes both tests.
        if ((dirtyFlags & 0x18L) != 0) {
                // With no fragment the title stays null, and null is what tourFooter.setTitle
                // receives below.
                if (fragment != null) {
                    // read fragment.getTitle()
                    fragmentGetTitle = fragment.getTitle();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.cardView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tourFooter.setTitle(fragmentGetTitle);
        }
        executeBindingsOn(tourFooter);
        executeBindingsOn(tourBody);
        executeBindingsOn(tourHeader);
    }

    // Listener Stub Implementations
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        co.belrario.play.tour.fragment.TourMainFragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        // The index and clicked view are not used; with no fragment set, the click does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.hideLoadingBanner();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
