/*
 * Abstract view holder for a card-collection header that keeps the bound CardCollection and the
 * title, subtitle and title/description layout views that subclasses fill in and update.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.CardCollection;

public abstract class CardCollectionBaseBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CardCollection cardCollection;
  // views
  public final TextView subtitleView;
  @NonNull
  public final TextView titleView;
  public final LinearLayout titleDesLayout;

  /**
   * Views are stored as passed; the subclass constructor decides which binding slot feeds each
   * one.
   */
  protected CardCollectionBaseBinding(Object bindingComponent, View root, int localFieldCount,
      TextView subtitleView, @NonNull TextView titleView, LinearLayout titleDesLayout) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.titleDesLayout = titleDesLayout;
  }
}
