/*
 * Binds the hotel header layout with no variables of its own. The static tables place the root in
 * slot 0, the included star rating in slot 1 and ten id views in slots 2 to 11, and the
 * constructor passes them up. Each invalidate, lifecycle change and rebind is forwarded to the
 * hotelStar child, where all the pending work happens.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HeaderHotelInfoBindingImpl extends HeaderHotelInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are twelve slots, and slot 0 hosts the hotel_star_binding include, which lands in slot
    // 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"hotel_star_binding"}, new int[] {1}, new int[] {co.belrario.play.R.layout.hotel_star_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.belrario.play.R.id.image_root, 2);
    sViewsWithIds.put(co.belrario.play.R.id.hotel_image, 3);
    sViewsWithIds.put(co.belrario.play.R.id.hotel_name, 4);
    sViewsWithIds.put(co.belrario.play.R.id.location_icon, 5);
    sViewsWithIds.put(co.belrario.play.R.id.address, 6);
    sViewsWithIds.put(co.belrario.play.R.id.check_in_icon, 7);
    sViewsWithIds.put(co.belrario.play.R.id.check_in, 8);
    sViewsWithIds.put(co.belrario.play.R.id.check_out_icon, 9);
    sViewsWithIds.put(co.belrario.play.R.id.check_out, 10);
    sViewsWithIds.put(co.belrario.play.R.id.nights, 11);
  }

  public HeaderHotelInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private HeaderHotelInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views reach the superclass in its parameter order, so slot 6 (address) comes first and slot
    // 11 (nights) comes last.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (co.belrario.play.databinding.StarRatingBaseBinding) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[11]
        );
    // this.root is the inherited slot-0 field, while the bare root on the next line is the
    // constructor's View argument.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag set here, and executeBindings() reads it and clears it.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so hasPendingBindings() stays true until both have run.
    hotelStar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (hotelStar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    hotelStar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No views of its own are bound, and the pass only runs the star-rating child's pending
    // bindings.
    executeBindingsOn(hotelStar);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }

  /**
   * All 64 bits start set, but the invalidateAll() call in the constructor replaces them with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
