/*
 * Declares the profile screen's views and two data variables, the user name and the fragment that
 * handles taps. The views include a profile image, the name, credit and scores texts, an edit
 * icon, a list and a snackbar anchor. A subclass finds the views and passes them to the
 * constructor, which stores them. The fragment setter is abstract, so the subclass decides how a
 * new fragment schedules a rebind. The inflate methods build the layout and can attach it to a
 * given parent.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.homepage.fragment.ProfileFragment;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatTextView profileNameText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatTextView creditLabel;

  @NonNull
  public final AppCompatTextView creditText;

  @NonNull
  public final AppCompatTextView guestTitle;

  @NonNull
  public final View profileBackground;

  @NonNull
  public final RecyclerView profileList;

  /**
   * The root constraint layout is exposed here as a public field, so callers can reach it with its
   * concrete type without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView scoresText;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final View snackBarAnchor;

  /**
   * User name variable. Unlike the fragment, it has no abstract setter declared here.
   */
  protected String mUserName;

  /**
   * Fragment whose methods the subclass's click handler calls. It stays null until it is set.
   */
  protected ProfileFragment mFragment;

  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView profileImage, AppCompatTextView profileNameText,
      ProgressBar loadingProgress, AppCompatTextView creditLabel, AppCompatTextView creditText,
      AppCompatTextView guestTitle, View profileBackground, RecyclerView profileList,
      ConstraintLayout rootLayout, AppCompatTextView scoresText, AppCompatImageView editImage,
      View snackBarAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.profileNameText = profileNameText;
    this.loadingProgress = loadingProgress;
    this.creditLabel = creditLabel;
    this.creditText = creditText;
    this.guestTitle = guestTitle;
    this.profileBackground = profileBackground;
    this.profileList = profileList;
    this.rootLayout = rootLayout;
    this.scoresText = scoresText;
    this.editImage = editImage;
    this.snackBarAnchor = snackBarAnchor;
  }

  public abstract void setFragment(@Nullable ProfileFragment fragment);

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root view is added to the given parent. With false, the parent
    // only supplies the layout params.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, co.belrario.play.R.layout.fragment_profile_new, root, attachToRoot, component);
  }
}
