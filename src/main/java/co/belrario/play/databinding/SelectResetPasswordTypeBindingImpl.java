/*
 * Binds the reset type chooser to its fragment. The email and phone option layouts each get an
 * indexed click listener, and onItemClick maps each index to the matching fragment method. In this
 * class the fragment bit is 0x1 and the full-rebind bit is 0x2. setFragment sets 0x1 and schedules
 * a rebind, invalidateAll sets 0x2, and executeBindings attaches both listeners only when 0x2 is
 * present.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.fragment.SelectResetPasswordTypeFragment;

public class SelectResetPasswordTypeBindingImpl extends SelectResetPasswordTypeBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. Slot 0 is the root, 1 and 2 are the email and phone option
        // layouts, and 3 to 7 are the icons, labels and title found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_reset_phone, 3);
        sViewsWithIds.put(R.id.tv_reset_phone, 4);
        sViewsWithIds.put(R.id.img_reset_email, 5);
        sViewsWithIds.put(R.id.tv_reset_email, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    // 0x1: fragment changed, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectResetPasswordTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectResetPasswordTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in parameter order, not slot order: emailIcon is slot 5,
        // phoneIcon slot 3, phoneOptionLayout slot 2, emailOptionLayout slot 1, emailLabel slot 6,
        // phoneLabel slot 4 and titleText slot 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneOptionLayout.setTag(null);
        this.emailOptionLayout.setTag(null);
        setRootTag(root);
        // Index 2 goes to the phone option and index 1 to the email option, matching how
        // executeBindings attaches them.
        mCallback16 = new IndexedClickListener(this, 2);
        mCallback15 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit in this class is 0x2, and 0x1 is the fragment bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the fragment here, and any other id returns false.
        if (3 == variableId) {
            setFragment((co.belrario.play.global.fragment.SelectResetPasswordTypeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable SelectResetPasswordTypeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        SelectResetPasswordTypeFragment fragment = mFragment;
        // Example: setFragment alone leaves the flags at 0x1, and 0x1 & 0x2 is 0, so the listeners
        // set earlier are kept. The constructor's invalidateAll leaves 0x2, and both listeners are
        // attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.phoneOptionLayout.setOnClickListener(mCallback16);
            this.emailOptionLayout.setOnClickListener(mCallback15);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean fragmentNotNull = false;
        // Index 1 (email option) calls onByEmailClick and index 2 (phone option) calls
        // onByMobileClick. Each case reads mFragment at tap time and skips the call when it is
        // null.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.onByEmailClick()
                    mFragment.onByEmailClick();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.onByMobileClick()
                    mFragment.onByMobileClick();
                }
                break;
            }
        }
    }
}
