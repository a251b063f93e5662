/*
 * Holds typed references to the views of a bus filter screen, along with the fragment that the
 * subclass's setFragment stores. A subclass constructor passes all of these references in. The
 * constructor assigns each field once, so the references stay fixed for the life of the binding,
 * and then registers the toolbar binding with the base class. BusFilterBindingImpl is the subclass
 * that builds the view array and supplies these arguments.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.domesticbus.fragment.BusFilterFragment;

import com.google.android.material.button.MaterialButton;

import io.apptik.widget.MultiSlider;

public abstract class BusFilterBinding extends ViewDataBinding {

  public final TextView applyText;

  public final MaterialButton resetButton;

  public final TextView endPrice;

  public final TextView endTime;

  public final View fakeView;

  public final TextView filterCount;

  public final RelativeLayout priceLayout;

  public final MultiSlider priceSlider;

  public final TextView priceTxt;

  public final RecyclerView providerRv;

  public final TextView providerTxt;

  public final TextView startPrice;

  public final TextView startTime;

  public final RelativeLayout timeLayout;

  public final MultiSlider timeSlider;

  public final TextView timeTxt;

  public final TouchBackBinding toolbar;

  /**
   * Written only by setFragment in the subclass. It stays null until a fragment is set, and
   * nothing in this class reads it.
   */
  protected BusFilterFragment mFragment;

  protected BusFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyText, MaterialButton resetButton, TextView endPrice, TextView endTime,
      View fakeView, TextView filterCount, RelativeLayout priceLayout, MultiSlider priceSlider,
      TextView priceTxt, RecyclerView providerRv, TextView providerTxt, TextView startPrice,
      TextView startTime, RelativeLayout timeLayout, MultiSlider timeSlider, TextView timeTxt,
      TouchBackBinding toolbar) {
    // The local field count passes straight to ViewDataBinding; BusFilterBindingImpl always sends
    // 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyText = applyText;
    this.resetButton = resetButton;
    this.endPrice = endPrice;
    this.endTime = endTime;
    this.fakeView = fakeView;
    this.filterCount = filterCount;
    this.priceLayout = priceLayout;
    this.priceSlider = priceSlider;
    this.priceTxt = priceTxt;
    this.providerRv = providerRv;
    this.providerTxt = providerTxt;
    this.startPrice = startPrice;
    this.startTime = startTime;
    this.timeLayout = timeLayout;
    this.timeSlider = timeSlider;
    this.timeTxt = timeTxt;
    this.toolbar = toolbar;
    // The toolbar is the only nested binding. It is passed to setContainedBinding after assignment.
    setContainedBinding(this.toolbar);
  }

  /**
   * Abstract here. BusFilterBindingImpl stores the fragment, ORs 0x2 into its dirty mask, notifies
   * property 10 and requests a rebind.
   */
  public abstract void setFragment(BusFilterFragment fragment);
}
