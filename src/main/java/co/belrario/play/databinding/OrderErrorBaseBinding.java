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

/**
 * Holds the retry button, title, icon and message of the order error screen, plus the activity
 * they are bound to.
 */
public abstract class OrderErrorBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Null until a subclass's setActivity stores one.
   */
  @Nullable
  @Bindable
  protected OrderErrorActivity activity;

  protected OrderErrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton retryButton, TextView errorTitle, ImageView errorIcon, TextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.errorTitle = errorTitle;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
  }

  /**
   * Implementations store the activity and schedule a rebind.
   */
  public abstract void setActivity(@Nullable OrderErrorActivity activity);
}
