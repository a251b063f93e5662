/*
 * Creates the send-to-others binding from an inflated view tree. mapBindings collects the card
 * root in slot 0 and eight id-matched views in slots 1 to 8. The constructor passes slots 8 down
 * to 1 to the superclass and keeps slot 0 in a private field. No variables are declared.
 * mDirtyFlags, guarded by the instance lock, only tracks whether a rebind pass is still pending.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.widget.IRANSansEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class SendToOthersBinding extends SendToOthersBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids take slots 1 to 8 in the order listed, with send_to_others first and
        // accept_send_to_others last.
        sViewsWithIds.put(R.id.send_to_others, 1);
        sViewsWithIds.put(R.id.send_to_other_title, 2);
        sViewsWithIds.put(R.id.send_to_other_spinner, 3);
        sViewsWithIds.put(R.id.layout_send, 4);
        sViewsWithIds.put(R.id.mail, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.close_others, 7);
        sViewsWithIds.put(R.id.accept_send_to_others, 8);
    }
    // views
    private final MaterialCardView rootCard;

    public SendToOthersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 9 is the root's slot 0 plus the eight ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private SendToOthersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments run from slot 8 down to slot 1, which matches the base field order from
        // acceptButton to sendToOthersLayout.
        super(bindingComponent, view, 0
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (RelativeLayout) bindings[4]
            , (IRANSansEditText) bindings[5]
            , (IRANSansEditText) bindings[6]
            , (AppCompatSpinner) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        // The root card from slot 0 has no base field, so it is stored privately. Its plain tag is
        // then cleared.
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(view);
        // Sets the single flag and schedules the pass that clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag under the lock ends the pending state. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
