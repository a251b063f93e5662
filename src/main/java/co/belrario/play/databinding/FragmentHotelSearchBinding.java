/*
 * Base binding for a hotel search form. It keeps public final references to two tab texts, the
 * destination and calendar inputs, a room list, an add-room text, the search button and two nested
 * bindings, all passed in by a subclass. Callers normally get an instance from inflate(), which
 * inflates R.layout.fragment_hotel_search through the data binding library and casts the result.
 * The fragment is supplied afterwards with setFragment(), whose behaviour the subclass defines.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.fragment.HotelSearchFragment;
import co.belrario.play.widget.CustomScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the hotel search views. messageLayout and baseSearch are included bindings and are passed
 * to setContainedBinding() after assignment.
 */
public abstract class FragmentHotelSearchBinding extends ViewDataBinding {
  /**
   * Public and final, so callers read the views through these fields, and the fields cannot be
   * replaced after construction.
   */
  public final TextView addRoomText;

  public final View colorfulBackground;

  public final AppCompatEditText destinationEdit;

  public final TextView domesticHotelTab;

  public final View gapView;

  public final AppCompatEditText calendarEdit;

  public final LinearLayout hotelTab;

  public final TextInputLayout calendarLayout;

  public final TextInputLayout destinationLayout;

  public final TextView internationalHotelTab;

  public final CloseMessageBaseBinding messageLayout;

  public final RecyclerView roomList;

  public final ConstraintLayout rootLayout;

  public final CustomScrollView scrollView;

  public final MaterialButton searchButton;

  public final FragmentBaseSearchBinding baseSearch;

  /**
   * Null until setFragment() is called. The subclass reads it at tap time to route clicks.
   */
  protected HotelSearchFragment mFragment;

  protected FragmentHotelSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addRoomText, View colorfulBackground, AppCompatEditText destinationEdit,
      TextView domesticHotelTab, View gapView, AppCompatEditText calendarEdit, LinearLayout hotelTab,
      TextInputLayout calendarLayout, TextInputLayout destinationLayout, TextView internationalHotelTab,
      CloseMessageBaseBinding messageLayout, RecyclerView roomList, ConstraintLayout rootLayout,
      CustomScrollView scrollView, MaterialButton searchButton, FragmentBaseSearchBinding baseSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRoomText = addRoomText;
    this.colorfulBackground = colorfulBackground;
    this.destinationEdit = destinationEdit;
    this.domesticHotelTab = domesticHotelTab;
    this.gapView = gapView;
    this.calendarEdit = calendarEdit;
    this.hotelTab = hotelTab;
    this.calendarLayout = calendarLayout;
    this.destinationLayout = destinationLayout;
    this.internationalHotelTab = internationalHotelTab;
    this.messageLayout = messageLayout;
    setContainedBinding(this.messageLayout);
    this.roomList = roomList;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.baseSearch = baseSearch;
    setContainedBinding(this.baseSearch);
  }

  /**
   * Uses the default component from androidx.databinding.DataBindingUtil.getDefaultComponent() and inflates
   * R.layout.fragment_hotel_search. With attachToRoot false, root is only used for layout
   * parameters.
   */
  public static FragmentHotelSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object. The overload above passes the default component
   * here.
   */
  @Deprecated
  public static FragmentHotelSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while this layout resource maps to a FragmentHotelSearchBinding. With
    // attachToRoot true, the inflated view is also added to root.
    return (FragmentHotelSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hotel_search, root, attachToRoot, component);
  }

  /**
   * Implemented by the subclass, which stores the fragment, marks the binding dirty and queues a
   * rebind.
   */
  public abstract void setFragment(HotelSearchFragment Fragment);
}
