/*
 * Gives typed access to a filter bar that adds a disableView image and has no inner container
 * field. It holds sort and filter labels, a dot image beside the filter, previous and next day
 * labels, an anchor view and the RelativeLayout root. Its subclass builds instances from an
 * inflated view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterBarWithDisableBinding extends ViewDataBinding {
  public final View anchor;

  public final ImageView blueDot;

  public final ImageView disableView;

  public final TextView filter;

  public final RelativeLayout root;

  public final TextView nextDay;

  public final TextView previousDay;

  public final TextView sort;

  protected FilterBarWithDisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, ImageView blueDot, ImageView disableView, TextView filter, RelativeLayout root,
      TextView nextDay, TextView previousDay, TextView sort) {
    // The local field count is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.blueDot = blueDot;
    this.disableView = disableView;
    this.filter = filter;
    this.root = root;
    this.nextDay = nextDay;
    this.previousDay = previousDay;
    this.sort = sort;
  }
}
