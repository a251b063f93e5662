package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_room_pax_int_hotel_item: name and age of a passenger of a hotel room.
 */
public abstract class PassengerItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView ageText;

    protected PassengerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameText
            , TextView ageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.ageText = ageText;
    }
}
