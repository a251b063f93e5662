/*
 * Declares the view handles and two bindable variables for the action card item layout, and
 * inflates that layout through the data binding library. The constructor only stores the five
 * views it is given. A concrete subclass supplies those views from the inflated tree and
 * implements the two setters. Both inflate overloads share one path: the three-argument form
 * passes DataBindingUtil's default component to the four-argument form, which casts whatever
 * inflateInternal returns for the layout.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.global.model.landing.ActionCard;
import co.belrario.play.homepage.epoxy.HomepageListeners;

import com.google.android.material.button.MaterialButton;

public abstract class ActionCardItemBinding extends ViewDataBinding {
  public final MaterialButton ctaButton;

  public final TextView titleText;

  public final ImageView leadingIcon;

  public final ImageView iconImage;

  /**
   * Card whose texts, icon and dismiss flag fill the views; protected so the subclass setter
   * writes it and its bindings read it.
   */
  protected ActionCard actionCard;

  public final TextView subtitleText;

  /**
   * Receives dismiss and call-to-action events; the subclass reads it when a click arrives, so it
   * may still be null at that point.
   */
  protected HomepageListeners handler;

  protected ActionCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton ctaButton, TextView titleText, ImageView leadingIcon, ImageView iconImage,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  public static ActionCardItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionCardItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the layout maps to a subclass of this type; any other layout fails
    // here with a ClassCastException.
    return (ActionCardItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_action_card_item, root, attachToRoot, component);
  }

  public abstract void setActionCard(@Nullable ActionCard actionCard);

  public abstract void setHandler(@Nullable HomepageListeners handler);
}
