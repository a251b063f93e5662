/*
 * Connects the authenticator layout's views to an AuthenticatorActivity. The constructor fills the
 * base class fields from a 17-slot view array, builds three indexed click listeners and asks for a
 * first bind. Dirty bits in mDirtyFlags record what changed: 0x1 when the activity is set and 0x2
 * for a full invalidation. executeBindings reads and clears those bits under the lock, and
 * attaches the listeners to the submit button, the forgot-password text and the sign-up text only
 * when 0x2 is set. Clicks come back through onItemClick, which sends each listener index to a
 * login, sign-up or reset-password call on the activity held at that moment.
 */
package co.belrario.play.databinding;

import android.view.View;

import co.belrario.play.R;

public class ActivityAuthenticatorBindingImpl extends AuthenticatorBindingBase implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array, for slots 4 to 16. Slots 0 to 3 are not
     * in this map. They are the root, the forgot-password text, the submit button and the sign-up
     * text, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.title_divider, 5);
        sViewsWithIds.put(R.id.text_input_layout_email, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.text_input_layout_password, 8);
        sViewsWithIds.put(R.id.password_input, 9);
        sViewsWithIds.put(R.id.login, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.login_divider, 12);
        sViewsWithIds.put(R.id.center_vertical_guid_line, 13);
        sViewsWithIds.put(R.id.do_not_have_account, 14);
        sViewsWithIds.put(R.id.loading_layout, 15);
        sViewsWithIds.put(R.id.loading, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener callbackListener2;
    private final android.view.View.OnClickListener callbackListener3;
    private final android.view.View.OnClickListener callbackListener1;

    public ActivityAuthenticatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 17 is one more than the highest index (16) used in the map and in the
        // casts below, so every index has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, not slot order. A wrong
        // index hands a field the wrong view, or fails the cast when the types differ.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the tag on the views handled here and on the root. setRootTag then ties this
        // binding to the root view.
        this.submitButton.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signUpText.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackListener2 = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
        this.callbackListener3 = new co.belrario.play.f.listener.IndexedClickListener(this, 3);
        this.callbackListener1 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // Called last, so the listener fields exist before the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits, including the all-ones starting
                // value, become just the full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only its own flags, because this layout has no included bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the activity variable. Any other id returns false, so the caller knows
        // it was not taken.
        if (10 == variableId) {
            setActivity((co.belrario.play.useraccountmanager.AuthenticatorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(co.belrario.play.useraccountmanager.AuthenticatorActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings do no view work, because only 0x2 is tested
            // there. A newly set activity still takes effect, because onItemClick reads mActivity
            // at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.belrario.play.useraccountmanager.AuthenticatorActivity activity = mActivity;
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(this.callbackListener2);
            this.forgotPasswordText.setOnClickListener(this.callbackListener1);
            this.signUpText.setOnClickListener(this.callbackListener3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same reference even if
        // setActivity runs between them.
        co.belrario.play.useraccountmanager.AuthenticatorActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A sourceId that is not 1, 2 or 3 matches no case and does nothing. A click with no
        // activity set is also ignored.
        switch(sourceId) {
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.attemptLogin();
                }
                break;
            }
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openSignup();
                }
                break;
            }
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openResetPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
