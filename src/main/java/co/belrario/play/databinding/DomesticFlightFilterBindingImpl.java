/*
 * Wires a domestic flight filter layout to DomesticFlightFilterBinding. A static table places the
 * included toolbar at slot 7 and the views with ids at slots 8 to 31. mapBindings then fills a
 * 32-entry array, and the private constructor casts those slots into the parent's fields. Six
 * IndexedClickListener objects each carry a callback id that onItemClick maps to one fragment
 * method. A long bit mask guarded by synchronized(this) tracks pending work: invalidateAll sets
 * 0x4, setFragment adds 0x2, and executeBindings takes and clears the mask. It attaches the six
 * listeners only on a 0x4 pass and always runs the toolbar's bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment;

import com.google.android.material.button.MaterialButton;

import io.apptik.widget.MultiSlider;

public class DomesticFlightFilterBindingImpl extends DomesticFlightFilterBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirty-two slots, numbered 0 to 31. Slot 0 is the root, slots 1 to 6 are the clickable views
    // whose tags the constructor clears, and slot 7 is the toolbar include.
    sIncludes = new ViewDataBinding.IncludedLayouts(32);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {7}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // Resource ids map to slots 8 to 31, and mapBindings uses this table to place each view in the
    // array.
    sViewsWithIds.put(R.id.time_layout, 8);
    sViewsWithIds.put(R.id.time_txt, 9);
    sViewsWithIds.put(R.id.end_time, 10);
    sViewsWithIds.put(R.id.start_time, 11);
    sViewsWithIds.put(R.id.time_slider, 12);
    sViewsWithIds.put(R.id.price_txt, 13);
    sViewsWithIds.put(R.id.price_layout, 14);
    sViewsWithIds.put(R.id.start_price, 15);
    sViewsWithIds.put(R.id.end_price, 16);
    sViewsWithIds.put(R.id.price_slider, 17);
    sViewsWithIds.put(R.id.kind_txt, 18);
    sViewsWithIds.put(R.id.kind_layout, 19);
    sViewsWithIds.put(R.id.system_checkbox, 20);
    sViewsWithIds.put(R.id.charter_checkbox, 21);
    sViewsWithIds.put(R.id.rules_link, 22);
    sViewsWithIds.put(R.id.class_txt, 23);
    sViewsWithIds.put(R.id.flight_class_layout, 24);
    sViewsWithIds.put(R.id.economy_checkbox, 25);
    sViewsWithIds.put(R.id.business_checkbox, 26);
    sViewsWithIds.put(R.id.airline_txt, 27);
    sViewsWithIds.put(R.id.airline_rv, 28);
    sViewsWithIds.put(R.id.aircraft_txt, 29);
    sViewsWithIds.put(R.id.aircraft_rv, 30);
    sViewsWithIds.put(R.id.filter_count, 31);
  }

  // views
  private final RelativeLayout rootLayout;

  // listeners
  private final View.OnClickListener applyClickListener;

  private final View.OnClickListener businessClickListener;

  private final View.OnClickListener systemClickListener;

  private final View.OnClickListener ticketClickListener;

  private final View.OnClickListener resetClickListener;

  private final View.OnClickListener classClickListener;

  /**
   * -1 sets every bit, so the binding starts fully dirty until invalidateAll() replaces the flags.
   */
  private long mDirtyFlags = -1L;

  public DomesticFlightFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The array has 32 entries, matching the size given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private DomesticFlightFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot the table gave that view: for example, aircraftRv comes from slot
    // 30 for R.id.aircraft_rv, and the toolbar comes from slot 7.
    super(bindingComponent, root, 1,
        (RecyclerView) bindings[30], (TextView) bindings[29], (RecyclerView) bindings[28],
        (TextView) bindings[27],
        (AppCompatCheckBox) bindings[26], (RelativeLayout) bindings[4],
        (AppCompatCheckBox) bindings[21],
        (LinearLayout) bindings[2], (TextView) bindings[23], (TextView) bindings[5],
        (MaterialButton) bindings[6],
        (AppCompatCheckBox) bindings[25], (RelativeLayout) bindings[3], (TextView) bindings[16],
        (TextView) bindings[10], (TextView) bindings[31], (RelativeLayout) bindings[24],
        (LinearLayout) bindings[19],
        (TextView) bindings[18], (RelativeLayout) bindings[14], (MultiSlider) bindings[17],
        (TextView) bindings[13],
        (TextView) bindings[22], (TextView) bindings[15], (TextView) bindings[11],
        (AppCompatCheckBox) bindings[20],
        (LinearLayout) bindings[1], (RelativeLayout) bindings[8], (MultiSlider) bindings[12],
        (TextView) bindings[9],
        (TouchBackBinding) bindings[7]);
    // After mapping, the tags of slots 1 to 6 and of the root in slot 0 are cleared.
    this.businessLayout.setTag(null);
    this.systemLayout.setTag(null);
    this.resetText.setTag(null);
    this.applyButton.setTag(null);
    this.classLayout.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ticketLayout.setTag(null);
    setRootTag(root);
    // listeners
    applyClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 6);
    businessClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 4);
    systemClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
    ticketClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
    resetClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 5);
    classClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 3);
    // invalidateAll() runs only after every listener field is assigned, because the 0x4 flag it sets makes executeBindings()
    // attach these fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending 0x2 is replaced by 0x4.
      mDirtyFlags = 0x4L;
    }
    // The toolbar is invalidated as well, so its own bindings run again when executeBindingsOn
    // reaches it.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Bindings are pending if this mask is nonzero or the toolbar still has pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 10 is accepted, and setFragment passes the same id to
    // notifyPropertyChanged.
    if (10 == variableId) {
      setFragment((co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(
      co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment Fragment) {
    // The field is written outside the lock; only the flag update is synchronized. A 0x2 flag
    // alone does not reattach the listeners in executeBindings.
    this.mFragment = Fragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing happen under one lock, so flags set while this pass runs are kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.belrario.play.domesticflight.fragment.DomesticFlightFilterFragment fragmentPBF = mFragment;

    // Listeners are attached only when 0x4 is set, which happens after invalidateAll(), not on every fragment
    // change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.businessLayout.setOnClickListener(businessClickListener);
      this.systemLayout.setOnClickListener(systemClickListener);
      this.resetText.setOnClickListener(resetClickListener);
      this.applyButton.setOnClickListener(applyClickListener);
      this.classLayout.setOnClickListener(classClickListener);
      this.ticketLayout.setOnClickListener(ticketClickListener);
    }
    // child binding calls
    executeBindingsOn(toolbar);
  }

  // callback implementations
  @Override
  public final void onItemClick(int _internalCallbackId, View sourceView) {
    // callback ids match the listeners created in the constructor
    switch(_internalCallbackId) {
      // Slot 1, ticketLayout, calls toggleCharter. Every case reads mFragment at tap time and does
      // nothing when it is null.
      case 1: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.toggleCharter();
        }
        break;
      }
      // Slot 2, systemLayout, calls toggleSystem.
      case 2: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.toggleSystem();
        }
        break;
      }
      // Slot 3, classLayout, calls toggleEconomy.
      case 3: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.toggleEconomy();
        }
        break;
      }
      // Slot 4, businessLayout, calls toggleBusiness.
      case 4: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.toggleBusiness();
        }
        break;
      }
      // Slot 5, resetText, calls onClearClicked.
      case 5: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.onClearClicked();
        }
        break;
      }
      // Slot 6, applyButton, calls onFilterClicked.
      case 6: {
        DomesticFlightFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.onFilterClicked();
        }
        break;
      }
      // Ids outside 1 to 6 are ignored.
      default:
        break;
    }
  }
}
