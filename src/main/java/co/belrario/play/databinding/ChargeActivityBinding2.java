/*
 * Binds the charge screen's layout to a ChargeActivity. mapBindings finds every view once, the
 * constructor hands the views to the ChargeActivityBinding superclass, and three amount rows are
 * wired to click listeners that call back into the activity. Pending work is kept in dirtyFlags:
 * invalidateAll and setActivity raise bits, and executeBindings snapshots and clears them, then
 * runs the included payButton, toolbar and emptyState bindings. Each amount row gets an
 * IndexedClickListener that carries its own index. onItemClick turns that index into setMinAmount,
 * setMediumAmount or setMaxAmount on whichever activity is set at click time.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.activity.ChargeActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public class ChargeActivityBinding2 extends ChargeActivityBinding implements IndexedClickListener.IndexClickCallback {

    /**
     * Tells mapBindings which slots hold included layouts. The root in slot 0 includes two
     * layouts, bound into slots 6 and 7. The view in slot 1 includes one layout, bound into slot
     * 5.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to their slot in the bindings array, covering slots 8 to 16, for views that
     * mapBindings finds by id rather than by tag.
     */
    private static final SparseIntArray sparseIdViews;
    /**
     * Kept only in this class, not in the superclass. The constructor fills it from slot 1 and
     * clears its tag.
     */
    private final ConstraintLayout payButtonLayout;
    /**
     * The three listeners are created once in the constructor. They are attached to the amount
     * rows only when executeBindings sees bit 0x10.
     */
    private final View.OnClickListener mediumAmountClickListener;
    private final View.OnClickListener maxAmountClickListener;
    private final View.OnClickListener minAmountClickListener;
    // bit mask of bindings still to be executed
    private long dirtyFlags = -1;

    static {
        // 17 is the size of the bindings array. It must equal the count passed to mapBindings,
        // which is the highest slot used (16) plus one.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(
                0,
                new String[] { "toolbar", "empty_state_trip" },
                new int[] { 6, 7 },
                new int[] { R.layout.toolbar, R.layout.empty_state_trip });
        includedLayouts.setIncludes(
                1,
                new String[] { "loading_button" },
                new int[] { 5 },
                new int[] { R.layout.loading_button });
        sparseIdViews = new SparseIntArray();
        sparseIdViews.put(R.id.credit_layout, 8);
        sparseIdViews.put(R.id.credit, 9);
        sparseIdViews.put(R.id.increase_charge_layout, 10);
        sparseIdViews.put(R.id.first_amount, 11);
        sparseIdViews.put(R.id.second_amount, 12);
        sparseIdViews.put(R.id.third_amount, 13);
        sparseIdViews.put(R.id.increase_amount_input_layout, 14);
        sparseIdViews.put(R.id.increase_amount, 15);
        sparseIdViews.put(R.id.increase_section_currency, 16);
    }

    /**
     * mapBindings walks the root view once and returns a 17-slot array, which the private
     * constructor casts into typed fields.
     */
    public ChargeActivityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, sparseIdViews));
    }

    private ChargeActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 9
        // (credit) goes first and slot 8 (credit_layout) second. 3 is passed on unchanged as the
        // local field count.
        super(bindingComponent, root, 3
                , (TextView) bindings[9]
                , (MaterialCardView) bindings[8]
                , (EmptyCtaAltBinding) bindings[7]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[2]
                , (AppCompatEditText) bindings[15]
                , (TextInputLayout) bindings[14]
                , (MaterialCardView) bindings[10]
                , (TextView) bindings[16]
                , (ButtonBaseBinding2) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[4]
                , (TouchBackBinding) bindings[6]
        );
        // Each tagged view has its tag reset to null once its reference is stored. The root view
        // gets its tag back through setRootTag below.
        this.minAmountLayout.setTag(null);
        this.payButtonLayout = (ConstraintLayout) bindings[1];
        this.payButtonLayout.setTag(null);
        super.rootLayout.setTag(null);
        this.mediumAmountLayout.setTag(null);
        this.maxAmountLayout.setTag(null);
        setRootTag(root);
        // Indexes 1, 2 and 3 are the keys onItemClick switches on: 2 is medium, 3 is maximum, 1 is
        // minimum. A listener built with any other index would do nothing when clicked.
        mediumAmountClickListener = new IndexedClickListener(this
                , 2);
        maxAmountClickListener = new IndexedClickListener(this
                , 3);
        minAmountClickListener = new IndexedClickListener(this
                , 1);
        // Replaces the initial -1 (all 64 bits set) with just 0x10, so the first bind attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so only 0x10 stays set. That is the bit executeBindings
            // tests before attaching listeners. A pending 0x8 from setActivity is dropped here.
            dirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so the whole tree rebinds on the next pass.
        payButton.invalidateAll();
        toolbar.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the same lock the writers use. The result is true as soon
            // as these flags or any one include has pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (payButton.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only variable id 10 is accepted; any other id returns false and changes nothing. A value
        // that is not a ChargeActivity makes the cast throw ClassCastException.
        if (10 == variableId) {
            setActivity((ChargeActivity) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setActivity(ChargeActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // ORs in 0x8. For example, 0x10 still pending after the constructor becomes 0x18.
            // executeBindings never tests 0x8, and the clicks read mActivity when they happen, so
            // a new activity takes effect without reattaching the listeners.
            dirtyFlags |= 0x8L;
        }
        // Reports the change under id 10, the same id setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the three included layouts observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        payButton.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setActivity or invalidateAll that arrives
        // during binding then sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChargeActivity activity = this.mActivity;
        // Listeners are attached only after a full invalidation. For example, flags 0x18 pass this
        // test, while 0x8 alone does not.
        if ((dirtyFlags & 0x10L) != 0) {
            this.minAmountLayout.setOnClickListener(minAmountClickListener);
            this.mediumAmountLayout.setOnClickListener(mediumAmountClickListener);
            this.maxAmountLayout.setOnClickListener(maxAmountClickListener);
        }
        // Included bindings run after this binding's own work, in the same order invalidateAll
        // invalidates them.
        executeBindingsOn(payButton);
        executeBindingsOn(toolbar);
        executeBindingsOn(emptyState);
    }

    // index is the id each IndexedClickListener was created with
    @Override
    public final void onItemClick(int index, View view) {
        // An index with no matching case falls through and the click is ignored. Each case reads
        // mActivity at click time and skips the call when it is null, so a click before
        // setActivity does nothing.
        switch (index) {
            case 1: {
                ChargeActivity activity = this.mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setMinAmount();
                }
                break;
            }
            case 2: {
                ChargeActivity activity = this.mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setMediumAmount();
                }
                break;
            }
            case 3: {
                ChargeActivity activity = this.mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setMaxAmount();
                }
                break;
            }
        }
    }
}
