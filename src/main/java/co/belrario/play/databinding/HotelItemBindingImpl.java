/*
 * Binds the hotel list item with no variables and no includes. A six-slot table maps the root to
 * slot 0 and five id views to slots 1 to 5, and each pass only clears the single dirty flag.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HotelItemBindingImpl extends HotelItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null means mapBindings places no included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.belrario.play.R.id.hotel_image_root, 1);
    sViewsWithIds.put(co.belrario.play.R.id.hotel_image, 2);
    sViewsWithIds.put(co.belrario.play.R.id.hotel_name, 3);
    sViewsWithIds.put(co.belrario.play.R.id.hotel_region, 4);
    sViewsWithIds.put(co.belrario.play.R.id.star, 5);
  }
  /**
   * This field is kept here because the abstract type has no root field, and it is filled from
   * slot 0.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public HotelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HotelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[5]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single flag, and executeBindings() clears it under the lock.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Nothing is bound. Clearing the flag is what makes hasPendingBindings() return false
   * afterwards.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll() narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
