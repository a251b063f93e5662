package co.belrario.play.widget;

import android.view.View;

/** A row's checkbox was checked or unchecked: its state, the row's position, the checkbox's id and the row's view. */
public interface ItemClickListener {
    void onCheckChanged(boolean isChecked, int position, int viewType, View view);

    default void onItemChecked(boolean isChecked, int position, int viewType, View view) {
        onCheckChanged(isChecked, position, viewType, view);
    }
}
