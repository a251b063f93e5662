/*
 * Concrete binding for the trip card. The constructor maps fourteen slots, one for the root card
 * and one for each id below, passes slots 1 to 13 to the base, keeps slot 0 in a private field and
 * requests a first bind. There are no data variables, so the single dirty bit only marks whether a
 * full pass is pending.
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

public class TrainPackageTripItemBindingImpl extends TrainPackageTripItemBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers follow the layout's view order, not the base's parameter order. The
        // constructor's casts rely on these exact numbers.
        sViewsWithIds.put(R.id.logo_layout, 1);
        sViewsWithIds.put(R.id.hotel_image, 2);
        sViewsWithIds.put(R.id.departure_provider_logo, 3);
        sViewsWithIds.put(R.id.return_provider_logo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.departure_title, 6);
        sViewsWithIds.put(R.id.departure_date, 7);
        sViewsWithIds.put(R.id.return_title, 8);
        sViewsWithIds.put(R.id.return_date, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.product_type, 11);
        sViewsWithIds.put(R.id.order_id, 12);
        sViewsWithIds.put(R.id.action_more, 13);
    }

    private final CardView rootCard;

    private long dirtyFlags = -1L;

    public TrainPackageTripItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TrainPackageTripItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {

        // The arguments are remapped: the base's first parameter, actionMore, comes from slot 13,
        // and its last, title, from slot 5. Any slot change in the table must be mirrored here.
        super(bindingComponent, root, 0,
                (ImageView) bindings[13],
                (TextView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[6],
                (View) bindings[10],
                (ImageView) bindings[2],
                (CardView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[9],
                (ImageView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[5]);

        this.rootCard = (CardView) bindings[0];
        // rootCard is bindings[0] and is a separate field from the base's logoLayout, which is
        // bindings[1].
        this.rootCard.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning the one bit leaves hasPendingBindings true until executeBindings clears
            // it.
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
            // Reading and clearing happen together under the lock, so hasPendingBindings turns
            // false for the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
