/*
 * Binds the registration success screen to its fragment: two buttons send their taps through
 * indexed click listeners back to this class, which then calls the fragment. setFragment stores
 * the fragment and sets bit 0x2, and invalidateAll sets the full-rebind bit 0x4. executeBindings
 * attaches the button listeners only on a full rebind, because the listeners never change. The
 * click handler reads the fragment at tap time, so it uses the current fragment even when that
 * fragment was set after the listeners were attached. The included toolbar is invalidated,
 * checked, executed and given the lifecycle owner along with this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.f.listener.IndexedClickListener;

public class OtpSucceedRegisterFragmentBindingImpl extends OtpSucceedRegisterBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 and 2 are the two buttons, and 3 is the included
        // toolbar. No view is looked up by id, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {co.belrario.play.R.layout.toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.button.MaterialButton mBoundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mBoundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // 0x2: fragment changed, 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OtpSucceedRegisterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OtpSucceedRegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (co.belrario.play.databinding.TouchBackBinding) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        mBoundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        mBoundView1.setTag(null);
        mBoundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        mBoundView2.setTag(null);
        setRootTag(root);
        // Each listener carries a fixed index and calls onItemClick with it. mCallback1 (index 1)
        // goes on the first button and mCallback2 (index 2) on the second.
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. The toolbar is invalidated next because it
                // tracks its own flags.
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the fragment. Any other id returns false, so the caller knows the
        // value was not used here.
        if (10 == variableId) {
            setFragment((co.belrario.play.otp.fragment.OtpSucceedRegisterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.belrario.play.otp.fragment.OtpSucceedRegisterFragment Fragment) {
        // The fragment is stored before the bit is set and the rebind is requested, so the pass
        // that follows sees the new value.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.otp.fragment.OtpSucceedRegisterFragment fragment = this.fragment;
        // Example: after setFragment alone the flags are 0x2, and 0x2 & 0x4 is 0, so the listeners
        // already attached stay in place. After the constructor's invalidateAll the flags are 0x4,
        // and both listeners are attached.
        if ((dirtyFlags & 0x4L) != 0) {
            mBoundView1.setOnClickListener(mCallback1);
            mBoundView2.setOnClickListener(mCallback2);
        }
        // The included toolbar is executed on every pass and decides from its own flags what to
        // refresh.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean fragmentNotNull = false;
        // sourceId is the index given to the listener in the constructor. Index 1 calls
        // openEditProfile and index 2 calls close. When the fragment is null, the tap does
        // nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {


                    fragment.openEditProfile();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {


                    fragment.close();
                }
                break;
            }
        }
    }
}
