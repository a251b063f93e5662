/*
 * Holds typed references to an order error screen's retry button, message, icon and title, plus
 * the activity those views are bound to. The constructor only stores the views that a subclass
 * maps.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.activity.OrderErrorActivity;

import com.google.android.material.button.MaterialButton;

public abstract class OrderErrorBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @Nullable
  @Bindable
  protected OrderErrorActivity activity;

  protected OrderErrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton retryButton, TextView errorMessage, ImageView errorIcon, TextView errorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.errorMessage = errorMessage;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
  }

  public abstract void setActivity(@Nullable OrderErrorActivity activity);
}
