/*
 * Concrete binding for the search card. The constructor maps six slots from the inflated tree,
 * sends slots 1 to 5 to the base by view type, and keeps slot 0, the CardView root, in a private
 * field. With no data variables, the dirty flag only records that a full pass is pending after
 * invalidateAll.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;

public class SearchCardBinding extends SearchCardBaseBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets the slot its view will occupy, and slot 0 is left for the card root.
        sViewsWithIds.put(R.id.search_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.caption, 5);
    }

    private final CardView card;

    private long dirtyFlags = -1L;

    public SearchCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchCardBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        // Slots are passed in parameter order, not slot order. The icon at slot 1 goes fourth,
        // after title 2, description 3 and button 4, and caption 5 comes last.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (MaterialButton) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[5]);

        this.card = (CardView) bindings[0];
        this.card.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the full-rebind bit makes hasPendingBindings report true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
