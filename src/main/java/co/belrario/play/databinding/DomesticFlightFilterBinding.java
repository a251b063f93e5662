/*
 * Holds typed references to the views of a domestic flight filter screen, along with the fragment
 * that setFragment stores. A subclass constructor passes these references in. The constructor
 * assigns each field once and then registers the toolbar binding as nested. In
 * DomesticFlightFilterBindingImpl the clickable views are the layout, text and button fields
 * listed below, and each sends one callback id to a fragment method. The checkbox fields get no
 * listener from the binding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment;

import com.google.android.material.button.MaterialButton;

import io.apptik.widget.MultiSlider;

public abstract class DomesticFlightFilterBinding extends ViewDataBinding {

  public final RecyclerView aircraftRv;

  public final TextView aircraftTxt;

  public final RecyclerView airlineRv;

  public final TextView airlineTxt;

  public final AppCompatCheckBox businessCheckbox;

  /**
   * Callback id 4 in the Impl; a tap calls the fragment's toggleBusiness.
   */
  public final RelativeLayout businessLayout;

  public final AppCompatCheckBox charterCheckbox;

  /**
   * Callback id 2 in the Impl; a tap calls toggleSystem.
   */
  public final LinearLayout systemLayout;

  public final TextView classTxt;

  /**
   * Callback id 5 in the Impl; a tap calls onClearClicked.
   */
  public final TextView resetText;

  /**
   * Callback id 6 in the Impl; a tap calls onFilterClicked.
   */
  public final MaterialButton applyButton;

  public final AppCompatCheckBox economyCheckbox;

  /**
   * Callback id 3 in the Impl; a tap calls toggleEconomy.
   */
  public final RelativeLayout classLayout;

  public final TextView endPrice;

  public final TextView endTime;

  public final TextView filterCount;

  public final RelativeLayout flightClassLayout;

  public final LinearLayout kindLayout;

  public final TextView kindTxt;

  public final RelativeLayout priceLayout;

  public final MultiSlider priceSlider;

  public final TextView priceTxt;

  public final TextView rulesLink;

  public final TextView startPrice;

  public final TextView startTime;

  public final AppCompatCheckBox systemCheckbox;

  /**
   * Callback id 1 in the Impl; a tap calls toggleCharter.
   */
  public final LinearLayout ticketLayout;

  public final RelativeLayout timeLayout;

  public final MultiSlider timeSlider;

  public final TextView timeTxt;

  public final TouchBackBinding toolbar;

  /**
   * Written only through setFragment in the Impl and null until then. The Impl's click handlers
   * read it on each tap.
   */
  protected DomesticFlightFilterFragment mFragment;

  protected DomesticFlightFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aircraftRv, TextView aircraftTxt, RecyclerView airlineRv, TextView airlineTxt,
      AppCompatCheckBox businessCheckbox, RelativeLayout businessLayout,
      AppCompatCheckBox charterCheckbox, LinearLayout systemLayout, TextView classTxt,
      TextView resetText, MaterialButton applyButton, AppCompatCheckBox economyCheckbox,
      RelativeLayout classLayout, TextView endPrice, TextView endTime, TextView filterCount,
      RelativeLayout flightClassLayout, LinearLayout kindLayout, TextView kindTxt,
      RelativeLayout priceLayout, MultiSlider priceSlider, TextView priceTxt, TextView rulesLink,
      TextView startPrice, TextView startTime, AppCompatCheckBox systemCheckbox,
      LinearLayout ticketLayout, RelativeLayout timeLayout, MultiSlider timeSlider,
      TextView timeTxt, TouchBackBinding toolbar) {
    // The local field count passes straight to ViewDataBinding; the Impl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.aircraftRv = aircraftRv;
    this.aircraftTxt = aircraftTxt;
    this.airlineRv = airlineRv;
    this.airlineTxt = airlineTxt;
    this.businessCheckbox = businessCheckbox;
    this.businessLayout = businessLayout;
    this.charterCheckbox = charterCheckbox;
    this.systemLayout = systemLayout;
    this.classTxt = classTxt;
    this.resetText = resetText;
    this.applyButton = applyButton;
    this.economyCheckbox = economyCheckbox;
    this.classLayout = classLayout;
    this.endPrice = endPrice;
    this.endTime = endTime;
    this.filterCount = filterCount;
    this.flightClassLayout = flightClassLayout;
    this.kindLayout = kindLayout;
    this.kindTxt = kindTxt;
    this.priceLayout = priceLayout;
    this.priceSlider = priceSlider;
    this.priceTxt = priceTxt;
    this.rulesLink = rulesLink;
    this.startPrice = startPrice;
    this.startTime = startTime;
    this.systemCheckbox = systemCheckbox;
    this.ticketLayout = ticketLayout;
    this.timeLayout = timeLayout;
    this.timeSlider = timeSlider;
    this.timeTxt = timeTxt;
    this.toolbar = toolbar;
    // The toolbar is the only nested binding here. It is passed to setContainedBinding only after the field is
    // assigned.
    setContainedBinding(this.toolbar);
  }

  /**
   * Abstract here. The Impl stores the fragment, ORs 0x2 into its dirty mask, notifies property 10
   * and requests a rebind.
   */
  public abstract void setFragment(DomesticFlightFilterFragment fragment);
}
