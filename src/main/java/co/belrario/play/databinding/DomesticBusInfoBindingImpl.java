/*
 * Wires the domestic bus info layout to its views and three included child bindings, and forwards
 * the select-seat click to the bound activity. The static tables tell mapBindings where each view
 * and include lands. The constructor hands those slots to the superclass, clears their tags and
 * starts a full rebind. A dirty-flag word, guarded by the instance lock, records what changed:
 * invalidateAll() and setActivity() set bits, and executeBindings() takes and clears them. Each
 * pass also runs the loading, error and toolbar child bindings in that order. A click reaches
 * onSelectSeatClick() only once an activity has been set through setActivity() or setVariable().
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the domestic bus info screen. This class is also the IndexClickCallback for its own
 * select-seat button listener, so its clicks arrive in onItemClick.
 */
public class DomesticBusInfoBindingImpl extends AbstractDomesticBusInfoBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback  {

  /**
   * Tells mapBindings which slots hold included layouts and which layouts fill them; it is set
   * once in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each listed view id to the slot its view fills in the bindings array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 38 slots: 0 is the root container, 1 the seat container, 2 the select-seat button, 3
    // through 5 the included bindings, and 6 through 37 the id-bearing views.
    sIncludes = new ViewDataBinding.IncludedLayouts(38);
    // Each setIncludes call names a parent slot and three arrays that line up by position: tag,
    // target slot and layout. Here slot 0 hosts the toolbar include at slot 5.
    sIncludes.setIncludes(0, new String[] {"toolbar_from_to_binding"}, new int[] {5}, new int[] {co.belrario.play.R.layout.toolbar_from_to_binding});
    // Slot 1 hosts two includes, the loading layout at slot 3 and the error layout at slot 4,
    // which reach the superclass as ProgressBaseBinding and ErrorBaseBinding.
    sIncludes.setIncludes(1, new String[] {"loading_binding", "layout_error_binding"}, new int[] {3, 4}, new int[] {co.belrario.play.R.layout.loading_binding, co.belrario.play.R.layout.layout_error_binding});
    sViewsWithIds = new SparseIntArray();
    // Each slot here must stay below 38 and match the bindings[] index that the private
    // constructor reads for that view.
    sViewsWithIds.put(co.belrario.play.R.id.bus_detail_txt, 6);
    sViewsWithIds.put(co.belrario.play.R.id.bus_info_card, 7);
    sViewsWithIds.put(co.belrario.play.R.id.logo, 8);
    sViewsWithIds.put(co.belrario.play.R.id.company_name, 9);
    sViewsWithIds.put(co.belrario.play.R.id.description, 10);
    sViewsWithIds.put(co.belrario.play.R.id.bus_type_title, 11);
    sViewsWithIds.put(co.belrario.play.R.id.bus_type, 12);
    sViewsWithIds.put(co.belrario.play.R.id.leave_time_title, 13);
    sViewsWithIds.put(co.belrario.play.R.id.leave_time, 14);
    sViewsWithIds.put(co.belrario.play.R.id.price_title, 15);
    sViewsWithIds.put(co.belrario.play.R.id.price, 16);
    sViewsWithIds.put(co.belrario.play.R.id.currency, 17);
    sViewsWithIds.put(co.belrario.play.R.id.divider, 18);
    sViewsWithIds.put(co.belrario.play.R.id.dropping_point_list, 19);
    sViewsWithIds.put(co.belrario.play.R.id.final_destination, 20);
    sViewsWithIds.put(co.belrario.play.R.id.second_divider, 21);
    sViewsWithIds.put(co.belrario.play.R.id.require_visa_title, 22);
    sViewsWithIds.put(co.belrario.play.R.id.require_visa_caption, 23);
    sViewsWithIds.put(co.belrario.play.R.id.bus_refund_txt, 24);
    sViewsWithIds.put(co.belrario.play.R.id.refund_list_card, 25);
    sViewsWithIds.put(co.belrario.play.R.id.refund_rule_progress, 26);
    sViewsWithIds.put(co.belrario.play.R.id.refund_list, 27);
    sViewsWithIds.put(co.belrario.play.R.id.no_refund_card, 28);
    sViewsWithIds.put(co.belrario.play.R.id.no_refund_found, 29);
    sViewsWithIds.put(co.belrario.play.R.id.bus_map_title, 30);
    sViewsWithIds.put(co.belrario.play.R.id.white_circle, 31);
    sViewsWithIds.put(co.belrario.play.R.id.can_buy, 32);
    sViewsWithIds.put(co.belrario.play.R.id.gray_circle, 33);
    sViewsWithIds.put(co.belrario.play.R.id.bus_map_divider, 34);
    sViewsWithIds.put(co.belrario.play.R.id.bus_frame, 35);
    sViewsWithIds.put(co.belrario.play.R.id.seat_map_list, 36);
    sViewsWithIds.put(co.belrario.play.R.id.accept_background, 37);
  }
  /**
   * Built once in the constructor with index 1, and attached to selectSeatButton in executeBindings().
   */
  private final android.view.View.OnClickListener mCallback1;

  /**
   * mapBindings walks the root view once, using both tables, to build the 38-slot array that the
   * private constructor consumes.
   */
  public DomesticBusInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private DomesticBusInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the superclass in its parameter order, not in slot order: slot 2, the
    // MaterialButton, comes first and slot 0 comes near the end, so a change to that parameter
    // list must be mirrored here.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.view.View) bindings[37]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[35]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.view.View) bindings[34]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (co.belrario.play.databinding.ErrorBaseBinding) bindings[4]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (co.belrario.play.databinding.ProgressBaseBinding) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.ProgressBar) bindings[26]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[36]
        , (android.view.View) bindings[21]
        , (co.belrario.play.databinding.TripSummaryBindingBase) bindings[5]
        , (android.widget.ImageView) bindings[31]
        );
    // Tags are cleared on the select-seat button and both containers once the slots have been read.
    this.selectSeatButton.setTag(null);
    this.rootLayout.setTag(null);
    this.seatMapLayout.setTag(null);
    setRootTag(root);
    // Created before invalidateAll() so that the field is set whenever executeBindings() attaches it.
    mCallback1 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
    // Runs last, after the tags are cleared and mCallback1 exists, so the first pass finds every
    // view ready.
    invalidateAll();
  }

  /**
   * Besides resetting its own flags, it invalidates each child and then schedules one rebind. The
   * next executeBindings() attaches the listener again because 0x10 is set again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 marks the initial pass, and executeBindings() tests this bit to attach the select-seat listener. It
      // replaces the all-ones start value.
      mDirtyFlags = 0x10L;
    }
    loadingBinding.invalidateAll();
    errorBinding.invalidateAll();
    toolbarFromTo.invalidateAll();
    requestRebind();
  }

  /**
   * Checks its own flags under the lock first, then asks each child outside it. The result is
   * false only when this binding and all three children are clean.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    if (errorBinding.hasPendingBindings()) {
      return true;
    }
    if (toolbarFromTo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Only variable id 10 is taken, and it is routed to setActivity(). Any other id changes nothing
   * and returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (10 == variableId) {
      setActivity((co.belrario.play.domesticbus.activity.DomesticBusInfoActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Worked case: after the first pass the flags are 0, so this leaves 0x8. The next
   * executeBindings() finds 0x8 & 0x10 == 0 and does not attach the listener again, and
   * onItemClick() still picks up the new activity because it reads mActivity at click time.
   */
  @Override
  public void setActivity(co.belrario.play.domesticbus.activity.DomesticBusInfoActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Uses the same id, 10, that setVariable(int, Object) accepts.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  /**
   * Passes the same owner to all three children, so they observe with the caller's lifecycle.
   */
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadingBinding.setLifecycleOwner(lifecycleOwner);
    errorBinding.setLifecycleOwner(lifecycleOwner);
    toolbarFromTo.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * The flags are taken and cleared in one locked step, so a bit set while views are being bound
   * stays for the next pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.belrario.play.domesticbus.activity.DomesticBusInfoActivity activity = mActivity;
    // The click listener is attached only on the first binding pass.
    if ((dirtyFlags & 0x10L) != 0) {
      this.selectSeatButton.setOnClickListener(mCallback1);
    }
    // After this binding's own views, each child binding is passed to executeBindingsOn, in a fixed order.
    executeBindingsOn(loadingBinding);
    executeBindingsOn(errorBinding);
    executeBindingsOn(toolbarFromTo);
  }

  /**
   * Reads mActivity once into a local, so the null test and the call use the same reference. With
   * no activity set, the click is dropped.
   */
  @Override
  public final void onItemClick(int position, android.view.View view) {
    co.belrario.play.domesticbus.activity.DomesticBusInfoActivity activity = mActivity;
    boolean activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {

      activity.onSelectSeatClick();
    }
  }

  /**
   * All 64 bits start set, but the constructor's invalidateAll() call replaces them with 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
