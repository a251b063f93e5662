/*
 * Declares the two text views of an important-note layout, a title and a description, and stores
 * them in its constructor. Its static inflate methods inflate important_note_layout, with or
 * without an explicit binding component.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ImportantNoteBinding extends androidx.databinding.ViewDataBinding {
  public final TextView descriptionNote;
  public final TextView titleNote;
  protected ImportantNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView descriptionNote
      , TextView titleNote
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionNote = descriptionNote;
    this.titleNote = titleNote;
  }

/**
 * Falls back to the default component from DataBindingUtil.
 */
public static ImportantNoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


@Deprecated
  public static ImportantNoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Returns whatever binding data binding registers for important_note_layout.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.important_note_layout, root, attachToRoot, bindingComponent);
  }
}
