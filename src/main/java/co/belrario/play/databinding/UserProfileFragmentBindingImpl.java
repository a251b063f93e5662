/*
 * Concrete binding for the user profile layout that routes six clicks to a UserProfileFragment.
 * The constructor maps the inflated view tree into 32 slots and passes the typed views to
 * UserProfileFragmentBinding. It keeps the root and an inner ConstraintLayout for itself, creates
 * six indexed click listeners and calls invalidateAll. On a full refresh (bit 0x10),
 * executeBindings attaches the listeners and then runs the three included bindings. onItemClick
 * turns a listener's index into one fragment method, reading the fragment at click time, so
 * replacing the fragment needs no listener rebinding.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.fragment.UserProfileFragment;
import co.belrario.play.widget.CustomMaterialBetterSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public class UserProfileFragmentBindingImpl extends UserProfileFragmentBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(32);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Includes are declared per containing view: the root (slot 0) holds toolbar and
        // empty_state_trip in slots 9 and 10, and the inner layout in slot 1 holds loading_button
        // in slot 8.
        sIncludes.setIncludes(0, new String[]{"toolbar", "empty_state_trip"}, new int[]{9, 10},
                new int[]{R.layout.toolbar, R.layout.empty_state_trip});
        sIncludes.setIncludes(1, new String[]{"loading_button"}, new int[]{8}, new int[]{R.layout.loading_button});
        // Ids for views without binding tags, placed in slots 11 to 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_layout, 11);
        sViewsWithIds.put(R.id.text_input_layout_first_name, 12);
        sViewsWithIds.put(R.id.first_name, 13);
        sViewsWithIds.put(R.id.first_name_divider, 14);
        sViewsWithIds.put(R.id.text_input_layout_last_name, 15);
        sViewsWithIds.put(R.id.last_name, 16);
        sViewsWithIds.put(R.id.last_name_divider, 17);
        sViewsWithIds.put(R.id.national_code, 18);
        sViewsWithIds.put(R.id.national_code_divider, 19);
        sViewsWithIds.put(R.id.text_input_layout_birthday, 20);
        sViewsWithIds.put(R.id.vertical_divider, 21);
        sViewsWithIds.put(R.id.text_input_layout_gender, 22);
        sViewsWithIds.put(R.id.gender, 23);
        sViewsWithIds.put(R.id.sex_spinner, 24);
        sViewsWithIds.put(R.id.gender_divider, 25);
        sViewsWithIds.put(R.id.verify_layout, 26);
        sViewsWithIds.put(R.id.phone, 27);
        sViewsWithIds.put(R.id.phone_verify_icon, 28);
        sViewsWithIds.put(R.id.email_title, 29);
        sViewsWithIds.put(R.id.email, 30);
        sViewsWithIds.put(R.id.snack_bar_anchor, 31);
    }

    /**
     * One listener per clickable view; each carries the index that onItemClick switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * 0x10 means full refresh and 0x8 means the fragment changed. The all-ones start is replaced
     * by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public UserProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private UserProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor parameter order. For example,
        // nationalCodeInputLayout is slot 2, a tagged view, while nationalCodeInput is slot 18,
        // found by id.
        super(bindingComponent, root, 3
                , (AppCompatEditText) bindings[3]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[4]
                , (AppCompatTextView) bindings[30]
                , (AppCompatTextView) bindings[29]
                , (EmptyCtaAltBinding) bindings[10]
                , (AppCompatEditText) bindings[13]
                , (AppCompatImageView) bindings[14]
                , (AppCompatEditText) bindings[23]
                , (AppCompatImageView) bindings[25]
                , (AppCompatEditText) bindings[16]
                , (AppCompatImageView) bindings[17]
                , (AppCompatEditText) bindings[18]
                , (AppCompatImageView) bindings[19]
                , (AppCompatTextView) bindings[27]
                , (AppCompatImageView) bindings[28]
                , (MaterialCardView) bindings[11]
                , (CustomMaterialBetterSpinner) bindings[24]
                , (AppCompatImageView) bindings[31]
                , (TextInputLayout) bindings[20]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[22]
                , (TextInputLayout) bindings[15]
                , (TextInputLayout) bindings[2]
                , (TouchBackBinding) bindings[9]
                , (ButtonBaseBinding2) bindings[8]
                , (MaterialCardView) bindings[26]
                , (AppCompatImageView) bindings[21]
        );
        // Clears the tags mapBindings matched on for the tagged views that are now held in fields.
        this.birthdayInput.setTag(null);
        this.changePasswordButton.setTag(null);
        this.editEmailButton.setTag(null);
        this.editPhoneButton.setTag(null);
        this.updateButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nationalCodeInputLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 2);
        // Set last, so all six listeners exist before the scheduled first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x10 alone makes executeBindings do its whole job.
            mDirtyFlags = 0x10L;
        }
        // The included bindings are refreshed alongside this one.
        loadingButtonBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any own bit is set, or else if any of the three includes reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 10 is accepted; other ids return false, and a wrong-typed value throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 10 is the id of the bound fragment variable
        if (10 == variableId) {
            setFragment((UserProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable UserProfileFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Set under the lock that executeBindings uses to take the flags, so a change is never
            // cleared unseen.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property 10 and schedules a rebind; the listeners read the new
        // fragment at click time.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is applied to this binding and then to each include.
        super.setLifecycleOwner(lifecycleOwner);
        loadingButtonBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them together, so bits set later wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileFragment fragment = this.fragment;
        // Only a full refresh attaches listeners. After setFragment alone the flags are 0x8 and
        // this block is skipped, which is enough because the listeners look up the fragment per
        // click.
        if ((dirtyFlags & 0x10L) != 0) {
            // The birthday field uses index 2 (birthdayClick), changePasswordButton index 6,
            // editEmailButton index 5 and editPhoneButton index 4.
            this.birthdayInput.setOnClickListener(mCallback2);
            this.changePasswordButton.setOnClickListener(mCallback6);
            this.editEmailButton.setOnClickListener(mCallback5);
            this.editPhoneButton.setOnClickListener(mCallback4);
            // The update button uses index 3, which calls editProfile.
            this.updateButton.setOnClickListener(mCallback3);
            // The listener goes on the national code TextInputLayout (slot 2), not on its edit
            // text; index 1 calls nationalCodeClick.
            this.nationalCodeInputLayout.setOnClickListener(mCallback1);
        }
        // Includes run after this binding's own views, in the same order they are invalidated.
        executeBindingsOn(loadingButtonBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyStateBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // fragment
        UserProfileFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // One null check covers every case: with no fragment set, all six clicks are ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // An index outside 1 to 6 falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                if (fragmentJavaLangObjectNull) {
                    fragment.nationalCodeClick();
                }
                break;
            }
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.birthdayClick();
                }
                break;
            }
            case 3: {
                if (fragmentJavaLangObjectNull) {
                    fragment.editProfile();
                }
                break;
            }
            case 4: {
                if (fragmentJavaLangObjectNull) {
                    fragment.editPhone();
                }
                break;
            }
            case 5: {
                if (fragmentJavaLangObjectNull) {
                    fragment.editEmail();
                }
                break;
            }
            case 6: {
                if (fragmentJavaLangObjectNull) {
                    fragment.changePassword();
                }
                break;
            }
        }
    }
}
