package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the room list screen. header and tabs are included bindings passed to setContainedBinding(). The others are
 * plain views, and no variable is bound.
 */
public abstract class RoomListBinding extends ViewDataBinding {
  public final RecyclerView roomList;

  public final View emptyState;

  public final ErrorBaseBinding header;

  public final ProgressBaseBinding tabs;

  public final TextView titleText;

  public final TextView subtitleText;

  protected RoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView roomList, View emptyState, ErrorBaseBinding header, ProgressBaseBinding tabs,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomList = roomList;
    this.emptyState = emptyState;
    this.header = header;
    setContainedBinding(this.header);
    this.tabs = tabs;
    setContainedBinding(this.tabs);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
