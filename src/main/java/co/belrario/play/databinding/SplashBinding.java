/*
 * Holds the ten view handles of the splash layout and declares a SplashActivity variable whose
 * setter a subclass implements. The constructor only assigns the views it is given. It declares no
 * inflate helpers and holds no included bindings, so a subclass supplies every view.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.domesticflight.activity.SplashActivity;

import com.google.android.material.button.MaterialButton;

public abstract class SplashBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final ImageView circleImage;

  public final LinearLayout dotsLayout;

  public final LinearLayout errorLayout;

  public final TextView errorMessage;

  public final MaterialButton ctaButton;

  public final View targetView;

  public final TextView titleText;

  public final TextView versionText;

  public final TextView welcomeMessage;

  /**
   * Activity that receives the splash clicks; null until the subclass setter is called.
   */
  protected SplashActivity activity;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, LinearLayout dotsLayout, TextView titleText, LinearLayout errorLayout,
      TextView errorMessage, MaterialButton ctaButton, TextView versionText,
      TextView welcomeMessage, ImageView circleImage, View targetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.dotsLayout = dotsLayout;
    this.titleText = titleText;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.ctaButton = ctaButton;
    this.versionText = versionText;
    this.welcomeMessage = welcomeMessage;
    this.circleImage = circleImage;
    this.targetView = targetView;
  }

  public abstract void setActivity(@Nullable SplashActivity activity);
}
