/*
 * Base type for the hotel list's map action row. It exposes the description text, logo, outer
 * layout, panel and button, and holds the HotelListAdapter presenter that the subclass binds. The
 * subclass makes the outer layout and the button click targets that call the presenter, and sets
 * the panel's visibility from it.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.internationalhotel.adapter.HotelListAdapter;
import co.belrario.play.widget.IRANSansTextView;

import com.google.android.material.button.MaterialButton;

public abstract class HotelActionBinding extends ViewDataBinding {
    public final IRANSansTextView mapDescription;
    public final ImageView mapLogo;
    public final RelativeLayout mapLayout;
    public final RelativeLayout mapPanel;
    public final MaterialButton mapButton;
    protected HotelListAdapter mPresenter;

    protected HotelActionBinding(Object _bindingComponent, View _root, int _localFieldCount, IRANSansTextView mapDescription, ImageView mapLogo, RelativeLayout mapLayout, RelativeLayout mapPanel, MaterialButton mapButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapDescription = mapDescription;
        this.mapLogo = mapLogo;
        this.mapLayout = mapLayout;
        this.mapPanel = mapPanel;
        this.mapButton = mapButton;
    }

}
