/*
 * Holds the views of a send-to-others form as public final fields: accept and close buttons, a
 * spinner, a title text, two IRANSansEditText inputs for mail and phone, and two relative layouts.
 * A subclass constructor supplies each view once, and the fields are never reassigned. There is no
 * field for the outer root; a subclass that needs it must keep it itself.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.widget.IRANSansEditText;

import com.google.android.material.button.MaterialButton;

public abstract class SendToOthersBaseBinding extends ViewDataBinding {
  public final MaterialButton acceptButton;

  public final MaterialButton closeButton;

  public final RelativeLayout layoutSend;

  public final IRANSansEditText mailInput;

  public final IRANSansEditText phoneInput;

  public final AppCompatSpinner spinner;

  public final TextView titleText;

  public final RelativeLayout sendToOthersLayout;

  /**
   * Parameters follow field order. The two MaterialButtons and the two IRANSansEditText inputs
   * share types, so swapping either pair still compiles but crosses the fields.
   */
  protected SendToOthersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton acceptButton, MaterialButton closeButton, RelativeLayout layoutSend,
      IRANSansEditText mailInput, IRANSansEditText phoneInput, AppCompatSpinner spinner,
      TextView titleText, RelativeLayout sendToOthersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.layoutSend = layoutSend;
    this.mailInput = mailInput;
    this.phoneInput = phoneInput;
    this.spinner = spinner;
    this.titleText = titleText;
    this.sendToOthersLayout = sendToOthersLayout;
  }
}
