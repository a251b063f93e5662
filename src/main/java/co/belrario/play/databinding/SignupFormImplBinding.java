/*
 * Wires the sign-up form by locating thirteen slots, two of them included layouts, and attaching
 * one click listener to the header text. That click goes to the SignupActivity held as its
 * variable. setActivity ORs 0x4 into dirtyFlags and invalidateAll sets 0x8. executeBindings
 * attaches the listener only when 0x8 is set, then runs the toolbar's and loading button's pending
 * bindings on every pass. Invalidation, pending checks and the lifecycle owner are passed on to
 * both included bindings so the form and its includes stay in step.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.useraccountmanager.SignupActivity;

import com.google.android.material.textfield.TextInputLayout;

public class SignupFormImplBinding extends SignupFormBinding implements IndexedClickListener.IndexClickCallback  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout buttonContainer;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener submitClickListener;
    private long dirtyFlags = -1L;

    static {
        // Thirteen slots: the root in slot 0 includes the toolbar into slot 3, the button
        // container in slot 1 includes the loading button into slot 4, and eight views are found
        // by id into slots 5 to 12.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"white_toolbar"}, new int[]{3}, new int[]{R.layout.white_toolbar});
        includedLayouts.setIncludes(1, new String[]{"loading_button"}, new int[]{4}, new int[]{R.layout.loading_button});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_constraint, 5);
        viewIdMap.put(R.id.text_input_layout_email, 6);
        viewIdMap.put(R.id.email_input, 7);
        viewIdMap.put(R.id.text_input_layout_phone, 8);
        viewIdMap.put(R.id.phone_input, 9);
        viewIdMap.put(R.id.text_input_layout_password, 10);
        viewIdMap.put(R.id.password_input, 11);
        viewIdMap.put(R.id.accept_check_box, 12);
    }

    public SignupFormImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private SignupFormImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 2, the header text, is found by its binding tag rather than by id, as are the two
        // containers, which is why those three have their tags cleared below.
        super(bindingComponent, root, 2,
                (AppCompatCheckBox) bindings[12],
                (AppCompatTextView) bindings[2],
                (AppCompatEditText) bindings[7],
                (AppCompatEditText) bindings[11],
                (AppCompatEditText) bindings[9],
                (ButtonBaseBinding2) bindings[4],
                (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[10],
                (TextInputLayout) bindings[8],
                (TouchBackBaseBinding) bindings[3],
                (ConstraintLayout) bindings[5]);
        this.headerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (ConstraintLayout) bindings[1];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Id 1 is the only source id, and onItemClick does not switch on it.
        this.submitClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x8 and resets both includes, so the next pass
            // reattaches the header listener and redraws the toolbar and the button.
            dirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        loadingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted; a value that is not a SignupActivity fails at the cast, and any
        // other id returns false.
        if (10 == variableId) {
            setActivity((SignupActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable SignupActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // executeBindings does not test bit 0x4, so a new activity changes no view; the
            // listener reads the activity at click time instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed to both includes, so lifecycle-aware values inside them follow the same owner as
        // this form.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignupActivity activity = this.activity;
        // Example: right after construction the flags are 0x8, so the header text gets its
        // listener; after a later setActivity alone they are 0x4, and the listener is left as it
        // was.
        if ((dirtyFlags & 0x8L) != 0) {
            this.headerText.setOnClickListener(this.submitClickListener);
        }
        // The includes run after this binding's own views, on every pass, whatever the flags hold.
        executeBindingsOn(toolbar);
        executeBindingsOn(loadingButton);
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Read at click time, so with no activity set the click does nothing.
        SignupActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onHeaderTextClick();
        }
    }
}
