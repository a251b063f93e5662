/*
 * Concrete binding for the train-and-hotel package card. mapBindings fills nine slots, namely the
 * root, six includes and the title and divider found by id, and the private constructor casts each
 * slot into the parent's field. No variables are declared, so invalidation, the pending check, the
 * lifecycle owner and the bind pass each fan out to the six included bindings in slot order.
 * mDirtyFlags, read and written under synchronized(this), is the only local state, and its reset
 * value differs from the other cards'.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class TrainPackageDetailItemBindingImpl extends TrainPackageDetailItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 9 counts the root, six includes and two id views (1 + 6 + 2 = 9). The three
        // arrays are parallel, and slots 4 and 5 both use train_order_section_item.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"header_trip_international_hotel", "order_type_layout_item", "hotel_info_trip_layout", "train_order_section_item", "train_order_section_item", "header_price_section"},
                new int[] {1, 2, 3, 4, 5, 6},
                new int[] {R.layout.header_trip_international_hotel, R.layout.order_type_layout_item, R.layout.hotel_info_trip_layout, R.layout.train_order_section_item, R.layout.train_order_section_item, R.layout.header_price_section});
        // order_title goes to slot 7 and dash_line to slot 8, after the six include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 7);
        sViewsWithIds.put(R.id.dash_line, 8);
    }

    /**
     * Nonzero marks a pending pass. invalidateAll in the constructor overwrites the starting -1
     * with its own value.
     */
    private long mDirtyFlags = -1;

    /**
     * The outermost LinearLayout, from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Maps _root into a 9-entry array, which the private constructor then unpacks by slot number.
     */
    public TrainPackageDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order differs from the slot order. Slot 1 is headerTripHotel, 2
     * orderTypeLayout, 3 hotelInfo, 4 trainOrderSection, 5 returnTrainOrderSection, 6
     * headerPriceSection, 7 orderTitle and 8 dashLine. The local field count passed here is 6.
     */
    private TrainPackageDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                              Object[] _bindings) {
        super(_bindingComponent, _root, 6, (RelativeLayout) _bindings[8], (OrderDetailBindingBase) _bindings[4],
                (HotelItemBinding) _bindings[1], (HotelDatesBinding) _bindings[3], (TextView) _bindings[7],
                (OrderHeaderBinding) _bindings[2], (TotalPriceBinding) _bindings[6], (OrderDetailBindingBase) _bindings[5]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // Clears the mapping tag on the outer layout, then records this binding on _root.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Begins fully dirty so that the first pass binds all six sections.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A different nonzero value from the other cards. Any nonzero value makes
            // hasPendingBindings return true, and executeBindings always resets it to 0.
            mDirtyFlags = 0x40L;
        }
        // The children are invalidated in slot order, 1 through 6, before the single rebind
        // request.
        headerTripHotel.invalidateAll();
        orderTypeLayout.invalidateAll();
        hotelInfo.invalidateAll();
        trainOrderSection.invalidateAll();
        returnTrainOrderSection.invalidateAll();
        headerPriceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTripHotel.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (hotelInfo.hasPendingBindings()) {
            return true;
        }
        if (trainOrderSection.hasPendingBindings()) {
            return true;
        }
        if (returnTrainOrderSection.hasPendingBindings()) {
            return true;
        }
        if (headerPriceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch (variableId) {
            default:
                return true;
        }
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Sets the owner here and then on each of the six included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        headerTripHotel.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        hotelInfo.setLifecycleOwner(lifecycleOwner);
        trainOrderSection.setLifecycleOwner(lifecycleOwner);
        returnTrainOrderSection.setLifecycleOwner(lifecycleOwner);
        headerPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen in one locked block, so an invalidation arriving later
        // keeps the flags nonzero for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the six included bindings in slot order: hotel header, order header, hotel dates,
        // the two train sections, then the price block.
        executeBindingsOn(headerTripHotel);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(hotelInfo);
        executeBindingsOn(trainOrderSection);
        executeBindingsOn(returnTrainOrderSection);
        executeBindingsOn(headerPriceSection);
    }
}
