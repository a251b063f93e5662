/*
 * Wires a bus filter layout to BusFilterBinding. A static table maps view ids and one included
 * toolbar to slots, mapBindings fills an 18-entry array, and the private constructor casts those
 * slots into the parent's fields. Two IndexedClickListener objects carry callback ids 1 and 2 back
 * into onItemClick, which forwards a tap to the current fragment. A long bit mask guarded by
 * synchronized(this) records pending work: invalidateAll sets 0x4, setFragment adds 0x2, and
 * executeBindings takes and clears the mask. It attaches both click listeners only when 0x4 was
 * present and always runs the toolbar's bindings.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.fragment.BusFilterFragment;

import com.google.android.material.button.MaterialButton;

import io.apptik.widget.MultiSlider;

public class BusFilterBindingImpl extends BusFilterBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eighteen slots, numbered 0 to 17. Slot 0 is the root, and it includes the toolbar layout at
    // slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {3}, new int[] {R.layout.toolbar});
    // Maps resource ids to slots 4 to 17. Slots 1 and 2, the apply text and the reset button, are
    // not listed here; their tags are cleared in the constructor instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time_layout, 4);
    sViewsWithIds.put(R.id.time_txt, 5);
    sViewsWithIds.put(R.id.end_time, 6);
    sViewsWithIds.put(R.id.start_time, 7);
    sViewsWithIds.put(R.id.time_slider, 8);
    sViewsWithIds.put(R.id.price_txt, 9);
    sViewsWithIds.put(R.id.price_layout, 10);
    sViewsWithIds.put(R.id.start_price, 11);
    sViewsWithIds.put(R.id.end_price, 12);
    sViewsWithIds.put(R.id.price_slider, 13);
    sViewsWithIds.put(R.id.provider_txt, 14);
    sViewsWithIds.put(R.id.provider_rv, 15);
    sViewsWithIds.put(R.id.fake_b_view, 16);
    sViewsWithIds.put(R.id.filter_count, 17);
  }

  // views
  private final RelativeLayout rootLayout;

  // listeners
  private final View.OnClickListener resetClickListener;

  private final View.OnClickListener applyClickListener;

  /**
   * -1 marks everything dirty until invalidateAll() narrows the flags to 0x4.
   */
  private long mDirtyFlags = -1L;

  public BusFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private BusFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the slot table: for example, endPrice comes from slot 12 and endTime
    // from slot 6, as registered for R.id.end_price and R.id.end_time.
    super(bindingComponent, root, 1,
        (TextView) bindings[1], (MaterialButton) bindings[2], (TextView) bindings[12],
        (TextView) bindings[6],
        (View) bindings[16], (TextView) bindings[17], (RelativeLayout) bindings[10],
        (MultiSlider) bindings[13],
        (TextView) bindings[9], (RecyclerView) bindings[15], (TextView) bindings[14],
        (TextView) bindings[11],
        (TextView) bindings[7], (RelativeLayout) bindings[4], (MultiSlider) bindings[8],
        (TextView) bindings[5],
        (TouchBackBinding) bindings[3]);
    this.applyText.setTag(null);
    this.resetButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    resetClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
    applyClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
    // Called last, after both listener fields exist, since executeBindings() attaches them once 0x4 is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending 0x2 is replaced by 0x4.
      mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    // Only variable id 10 is handled. Any other id returns false, so the caller can tell the
    // variable was not set.
    if (10 == variableId) {
      setFragment((co.belrario.play.domesticbus.fragment.BusFilterFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(
      co.belrario.play.domesticbus.fragment.BusFilterFragment Fragment) {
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
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared under one lock, so anything marked while this pass runs
      // waits for the next pass.
      mDirtyFlags = 0;
    }
    co.belrario.play.domesticbus.fragment.BusFilterFragment fragmentPBF = mFragment;

    // After setFragment alone the mask is 0x2, so this branch is skipped and only the toolbar is
    // rebound.
    if ((dirtyFlags & 0x4L) != 0) {
      this.applyText.setOnClickListener(applyClickListener);
      this.resetButton.setOnClickListener(resetClickListener);
    }
    // child binding calls
    executeBindingsOn(toolbar);
  }

  // callback implementations
  @Override
  public final void onItemClick(int _internalCallbackId, View sourceView) {
    // callback ids match the listeners created in the constructor
    switch(_internalCallbackId) {
      case 1: {
        // The fragment is read at tap time, so one set after the listeners were attached is still
        // reached. With no fragment set, the tap does nothing.
        BusFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          fragmentPBF.restoreFilters();
        }
        break;
      }
      case 2: {
        BusFilterFragment fragmentPBF = mFragment;
        if (fragmentPBF != null) {
          // Id 2, the reset button, calls onResetClick, while id 1, the apply text, calls
          // restoreFilters.
          fragmentPBF.onResetClick();
        }
        break;
      }
      // Ids other than 1 and 2 are ignored.
      default:
        break;
    }
  }
}
