/*
 * Concrete binding for the trip card. The constructor maps ten slots and passes every one of them
 * to the base, including the root MaterialCardView at slot 0 as card, then requests a first bind.
 * With no data variables, the one dirty bit only marks a pending full pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class TripCardBinding extends TripCardBaseBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The banner_image view fills slot 1 and becomes the base's image field. The other ids
        // keep slot numbers that match the constructor's casts.
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.image_layer, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.price_description, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
        sViewsWithIds.put(R.id.caption, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.banner_title, 9);
    }

    private long dirtyFlags = -1L;

    public TripCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root card plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TripCardBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        // The argument order swaps two slots against the id table: title from slot 3 comes before
        // imageLayer from slot 2.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (View) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[6],
                (TextView) bindings[7],
                (MaterialCardView) bindings[0],
                (MaterialButton) bindings[8],
                (TextView) bindings[9]);

        // The root is reached through the inherited card field, so its tag is cleared there.
        this.card.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning the single bit keeps hasPendingBindings true until the next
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
