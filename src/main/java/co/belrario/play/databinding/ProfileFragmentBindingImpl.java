/*
 * Binds the profile screen to its fragment by sending taps on six views to it. The constructor
 * gives each view an indexed click listener, and executeBindings attaches those listeners on a
 * full rebind. onItemClick turns the index back into a fragment call: taps on the image, credit or
 * name open the profile page, and taps on the other three views open the loyalty profile.
 * setFragment sets bit 0x2 and schedules a rebind, while invalidateAll sets the full-rebind bit
 * 0x4. The layout has no included bindings, so nothing is passed on.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and thirteen slots in all. Slots 0 to 6 are the root and
        // the views that get listeners, and slots 7 to 12 are found by the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_background, 7);
        sViewsWithIds.put(R.id.credit_loading, 8);
        sViewsWithIds.put(R.id.credit_loading_text, 9);
        sViewsWithIds.put(R.id.guest_title, 10);
        sViewsWithIds.put(R.id.profile_list_items, 11);
        sViewsWithIds.put(R.id.snack_bar_anchor, 12);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    // 0x2: fragment changed, 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches the empty
        // onFieldChange. loadingProgress and creditLabel come from the credit_loading and
        // credit_loading_text views in slots 8 and 9.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[12]
            );
        this.profileImage.setTag(null);
        this.profileNameText.setTag(null);
        this.creditText.setTag(null);
        // Slot 6 is a text view that only gets a click listener, so it is held here privately and
        // not in the base class.
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        this.scoresText.setTag(null);
        this.editImage.setTag(null);
        setRootTag(root);
        // Field names do not match sourceIds. Ids 1, 2 and 3 are the image, credit and name, which
        // open profilePage. Ids 4, 5 and 6 are the edit icon, scores text and slot 6, which
        // open loyaltyProfile.
        mCallback18 = new IndexedClickListener(this, 5);
        mCallback14 = new IndexedClickListener(this, 6);
        mCallback12 = new IndexedClickListener(this, 3);
        mCallback10 = new IndexedClickListener(this, 4);
        mCallback16 = new IndexedClickListener(this, 1);
        mCallback8 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. With no includes, there is nothing else to
                // invalidate.
                mDirtyFlags = 0x4L;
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
        // Id 5 is the user name and id 10 is the fragment, and any other id returns false. A value
        // of the wrong type under either id fails the cast.
        if (5 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setFragment((co.belrario.play.homepage.fragment.ProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the name only. It sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
    }
    @Override
    public void setFragment(@Nullable co.belrario.play.homepage.fragment.ProfileFragment Fragment) {
        // The fragment is stored first, so both the rebind and the click handler see the new
        // value.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
        co.belrario.play.homepage.fragment.ProfileFragment fragment = mFragment;
        // Listeners are set only on a full rebind. A later setFragment sets 0x2, and 0x2 & 0x4 is
        // 0, so the listeners stay attached and reach the new fragment through mFragment when
        // tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.profileImage.setOnClickListener(mCallback16);
            this.profileNameText.setOnClickListener(mCallback12);
            this.creditText.setOnClickListener(mCallback8);
            this.mboundView6.setOnClickListener(mCallback14);
            this.scoresText.setOnClickListener(mCallback18);
            this.editImage.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean fragmentNotNull = false;
        // Each case reads mFragment at tap time and does nothing if it is null. Example: a tap on
        // scoresText fires the listener built with index 5, which lands in case 5 and calls
        // loyaltyProfile.
        switch(sourceId) {
            case 5: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.loyaltyProfile()
                    mFragment.loyaltyProfile();
                }
                break;
            }
            case 6: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.loyaltyProfile()
                    mFragment.loyaltyProfile();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.profilePage()
                    mFragment.profilePage();
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.loyaltyProfile()
                    mFragment.loyaltyProfile();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.profilePage()
                    mFragment.profilePage();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentNotNull = (mFragment) != (null);
                if (fragmentNotNull) {

                    // fragment.profilePage()
                    mFragment.profilePage();
                }
                break;
            }
        }
    }
}
