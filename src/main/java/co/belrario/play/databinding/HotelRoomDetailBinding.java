/*
 * Declares the binding for a hotel room detail row that holds a RecyclerView and a title TextView
 * and has no variables. Instances come from the static inflate methods, which inflate
 * adapter_hotel_room_detail_item through inflateInternal and cast the result.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public abstract class HotelRoomDetailBinding extends ViewDataBinding {
    /**
     * Nothing in this class gives recyclerView an adapter or a layout manager; the caller does
     * that.
     */
    public final RecyclerView recyclerView;
    public final TextView title;

    protected HotelRoomDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public static HotelRoomDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the component returned by
        // androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelRoomDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding created for that layout is a subtype of this
        // class.
        return (HotelRoomDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_hotel_room_detail_item, root, attachToRoot, component);
    }

}
