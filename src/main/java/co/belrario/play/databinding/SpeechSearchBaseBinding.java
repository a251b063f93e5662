/*
 * Holds typed references to the voice search dialog's views, including its custom text and button
 * widgets, and the dialog they are bound to. A subclass maps the layout and passes each view to
 * the constructor in parameter order. The view fields are final, so they stay fixed for the
 * binding's life. Unlike the other base classes here, it declares no abstract setter;
 * SpeechSearchBinding adds setDialog itself.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.global.dialog.VoiceSearchDialog;
import co.belrario.play.widget.IRANSansButton;
import co.belrario.play.widget.IRANSansMe;
import co.belrario.play.widget.IRANSansTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SpeechSearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final IRANSansButton retryButton;

  @NonNull
  public final PercentRelativeLayout bottomLayout;

  @NonNull
  public final IRANSansButton stopButton;

  @NonNull
  public final IRANSansTextView errorMessageToken;

  @NonNull
  public final ImageView firstAccentCircle;

  @NonNull
  public final IRANSansMe header;

  @NonNull
  public final IRANSansTextView hint;

  @NonNull
  public final ImageView iconMicrophone;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final IRANSansButton cancelButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final CardView startCard;

  @NonNull
  public final IRANSansMe retryText;

  @NonNull
  public final ImageView secondAccentCircle;

  @NonNull
  public final IRANSansMe title;

  @NonNull
  public final FloatingActionButton micFab;

  /**
   * It holds null until setDialog stores a dialog. Every click case in SpeechSearchBinding checks
   * for null before calling it.
   */
  @Bindable
  protected VoiceSearchDialog dialog;

  /**
   * The parameter order must match the casts in SpeechSearchBinding's private constructor. For
   * instance, micFab comes last and receives slot 1.
   */
  protected SpeechSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IRANSansButton retryButton, PercentRelativeLayout bottomLayout, IRANSansButton stopButton,
      IRANSansTextView errorMessageToken, ImageView firstAccentCircle, IRANSansMe header,
      IRANSansTextView hint, ImageView iconMicrophone, RelativeLayout infoLayout,
      IRANSansButton cancelButton, RecyclerView resultList, CardView startCard,
      IRANSansMe retryText, ImageView secondAccentCircle, IRANSansMe title,
      FloatingActionButton micFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.bottomLayout = bottomLayout;
    this.stopButton = stopButton;
    this.errorMessageToken = errorMessageToken;
    this.firstAccentCircle = firstAccentCircle;
    this.header = header;
    this.hint = hint;
    this.iconMicrophone = iconMicrophone;
    this.infoLayout = infoLayout;
    this.cancelButton = cancelButton;
    this.resultList = resultList;
    this.startCard = startCard;
    this.retryText = retryText;
    this.secondAccentCircle = secondAccentCircle;
    this.title = title;
    this.micFab = micFab;
  }
}
