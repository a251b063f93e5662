/*
 * Creates the binding for the price-change layout, with one variable, actions, wired to two click
 * listeners. mapBindings fills ten slots. Slots 1 and 2 hold the confirm and reject buttons, which
 * carry tags instead of table ids. Slot 0 is the root, kept in a private field, and slots 3 to 9
 * come from the id table. Two dirty bits share mDirtyFlags: 0x2 triggers attaching the listeners,
 * and 0x1 marks a new actions value. When clicked, the listeners call onItemClick, which reads
 * actions at that moment and calls confirm or reject on it.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class PriceChangeBinding extends PriceChangeBaseBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids start at slot 3 because slots 1 and 2 are filled from view tags. The constructor
        // later clears those tags on confirmButton and rejectButton.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.old_price, 5);
        sViewsWithIds.put(R.id.new_price, 6);
        sViewsWithIds.put(R.id.currency, 7);
        sViewsWithIds.put(R.id.change_icon, 8);
        sViewsWithIds.put(R.id.percent_change, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Index 2 is the id onItemClick handles as reject. firstClickListener, with index 1, is
     * handled as confirm.
     */
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;

    public PriceChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private PriceChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            );
        // Removes the tags that let mapBindings place the two buttons, so no binding tag remains
        // on them.
        this.confirmButton.setTag(null);
        this.rejectButton.setTag(null);
        // The root from slot 0 is kept only in this private field; no base argument receives it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // listeners
        secondClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
        firstClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so the next executeBindings attaches both listeners. Bit 0x1
                // is left clear because actions has not changed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one handled, and it goes through setActions. Any other id
        // leaves the value unused and returns false.
        if (10 == variableId) {
            setActions((co.belrario.play.global.dialog.CloseableDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActions(co.belrario.play.global.dialog.CloseableDialog actions) {
        // The field is written before the flag, so listener clicks and rebinds after this call see
        // the new value.
        this.actions = actions;
        synchronized(this) {
            // Bit 0x1 marks the actions change. The field is OR-ed so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that variable 10 changed, then schedules a rebind.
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
        co.belrario.play.global.dialog.CloseableDialog actions = this.actions;
        // Listeners are attached only when bit 0x2 is set. Example: the constructor sets 0x2 and
        // the pass attaches them; a later setActions sets 0x1 only, so 0x1 & 0x2 is 0 and they are
        // not set again. The new value still takes effect, because each click reads this.actions
        // itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(firstClickListener);
            this.rejectButton.setOnClickListener(secondClickListener);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Ids 1 and 2 come from the two IndexedClickListener instances. Any other id does nothing.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                co.belrario.play.global.dialog.CloseableDialog actions = this.actions;
                // actions != null
                boolean actionsJavaLangObjectNull = false;



                // With a null actions, a confirm click does nothing, and no exception is thrown.
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {



                    actions.confirm();
                }
                break;
            }
            // Reject follows the same rule: it copies the field into a local, checks for null, and
            // calls reject only if a value is set.
            case 2: {
                // localize variables for thread safety
                co.belrario.play.global.dialog.CloseableDialog actions = this.actions;
                // actions != null
                boolean actionsJavaLangObjectNull = false;



                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {



                    actions.reject();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): null
    flag mapping end*/
}
