/*
 * Concrete binding for the international hotel order card. mapBindings fills six slots, namely the
 * root, four includes and the title found by id, and the private constructor casts them into the
 * parent's fields. There are no variables, so invalidation, the pending check, the lifecycle owner
 * and the bind pass each go to the four included bindings in the order header, order type, info,
 * price. mDirtyFlags under synchronized(this) is the only state held here.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;

public class InternationalHotelDetailItemBindingImpl extends InternationalHotelDetailItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size is 6, because this layout has no dash_line: root, four includes and one id view
        // (1 + 4 + 1 = 6). Entry i of the three arrays describes the same include.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"header_trip_international_hotel", "order_type_layout_item", "hotel_info_trip_layout", "hotel_price_section"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.header_trip_international_hotel, R.layout.order_type_layout_item, R.layout.hotel_info_trip_layout, R.layout.hotel_price_section});
        // Only order_title is found by id, and it goes to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_title, 5);
    }

    /**
     * Nonzero marks a pending pass. The constructor's invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1;

    /**
     * The LinearLayout from slot 0, used only during construction to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Maps _root into a 6-entry array before delegating, because the super call needs the views.
     */
    public InternationalHotelDetailItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Casts follow the include table: slot 1 becomes hotelHeader, 3 hotelInfo, 5 orderTitle, 2
     * orderTypeLayout and 4 hotelPriceSection. The local field count passed on is 4.
     */
    private InternationalHotelDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                                    Object[] _bindings) {
        super(_bindingComponent, _root, 4, (HotelItemBinding) _bindings[1], (HotelDatesBinding) _bindings[3],
                (TextView) _bindings[5], (OrderHeaderBinding) _bindings[2], (NoStayPriceBaseBinding) _bindings[4]);
        this.rootLayout = (LinearLayout) _bindings[0];
        // Clears the mapping tag from the outer layout, then records this binding on _root.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Begins fully dirty so that the first pass binds all included sections.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and reset the flags.
            mDirtyFlags = 0x10L;
        }
        // Marks each child before requestRebind, so the single scheduled pass finds work in all of
        // them.
        hotelHeader.invalidateAll();
        orderTypeLayout.invalidateAll();
        hotelInfo.invalidateAll();
        hotelPriceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hotelHeader.hasPendingBindings()) {
            return true;
        }
        if (orderTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (hotelInfo.hasPendingBindings()) {
            return true;
        }
        if (hotelPriceSection.hasPendingBindings()) {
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
        // The same owner is then forwarded to each of the four included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        hotelHeader.setLifecycleOwner(lifecycleOwner);
        orderTypeLayout.setLifecycleOwner(lifecycleOwner);
        hotelInfo.setLifecycleOwner(lifecycleOwner);
        hotelPriceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block means an invalidation that comes later
        // leaves them nonzero for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only the included bindings, in slot order, because this card has no expressions of
        // its own.
        executeBindingsOn(hotelHeader);
        executeBindingsOn(orderTypeLayout);
        executeBindingsOn(hotelInfo);
        executeBindingsOn(hotelPriceSection);
    }
}
