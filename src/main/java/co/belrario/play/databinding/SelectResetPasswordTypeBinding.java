/*
 * Declares the views of the screen where the user picks email or phone for a password reset. Each
 * option has an icon, a label and a tappable option layout, and the screen has a title. The
 * constructor stores the views a subclass supplies. The fragment variable is held here with an
 * abstract setter, and the inflate methods build the layout without a parent.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.fragment.SelectResetPasswordTypeFragment;

import com.google.android.material.textview.MaterialTextView;

public abstract class SelectResetPasswordTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final ConstraintLayout phoneOptionLayout;

  @NonNull
  public final ConstraintLayout emailOptionLayout;

  @NonNull
  public final MaterialTextView emailLabel;

  @NonNull
  public final MaterialTextView phoneLabel;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Fragment that receives the option taps. It is null until the subclass's setter is called.
   */
  protected SelectResetPasswordTypeFragment mFragment;

  protected SelectResetPasswordTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView emailIcon, AppCompatImageView phoneIcon,
      ConstraintLayout phoneOptionLayout, ConstraintLayout emailOptionLayout,
      MaterialTextView emailLabel, MaterialTextView phoneLabel, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailIcon = emailIcon;
    this.phoneIcon = phoneIcon;
    this.phoneOptionLayout = phoneOptionLayout;
    this.emailOptionLayout = emailOptionLayout;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable SelectResetPasswordTypeFragment fragment);

  @NonNull
  public static SelectResetPasswordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil on to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectResetPasswordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, and the caller adds it to
    // a container.
    return ViewDataBinding.<SelectResetPasswordTypeBinding>inflateInternal(inflater, co.belrario.play.R.layout.fragment_select_reset_password_type, null, false, component);
  }
}
