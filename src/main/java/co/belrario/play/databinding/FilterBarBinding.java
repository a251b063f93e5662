/*
 * Gives typed access to a filter bar's views: sort and filter labels, a dot image beside the
 * filter, previous and next day labels, an anchor view, and two RelativeLayouts, the root and an
 * inner filter and sort container. It declares no variables or inflate helpers, so its subclass
 * builds instances from an inflated view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterBarBinding extends ViewDataBinding {
  public final View anchor;

  public final ImageView blueDot;

  public final TextView filter;

  public final RelativeLayout root;

  public final RelativeLayout filterSortLayout;

  public final TextView nextDay;

  public final TextView previousDay;

  public final TextView sort;

  protected FilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, ImageView blueDot, TextView filter, RelativeLayout root,
      RelativeLayout filterSortLayout, TextView nextDay, TextView previousDay, TextView sort) {
    // The local field count is passed through to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.blueDot = blueDot;
    this.filter = filter;
    this.root = root;
    this.filterSortLayout = filterSortLayout;
    this.nextDay = nextDay;
    this.previousDay = previousDay;
    this.sort = sort;
  }
}
