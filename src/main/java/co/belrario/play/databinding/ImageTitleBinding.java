/*
 * Base binding for an image with a title text. The subclass stores the text variable in mText
 * through setText(), and the two views are passed in at construction.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
  public final AppCompatImageView img;

  public final AppCompatTextView title;

  protected String mText;

  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView img, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.title = title;
  }

  public abstract void setText(String Text);
}
