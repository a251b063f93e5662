package co.belrario.play.widget;

import android.view.View;

/** Click on an item of a list: its position, the id of the clicked view's kind, and the view. */
public interface OnItemClickListener {
    void onItemClick(int position, int type, View view);

    default void handleClick(Integer position, int type, View view) {
        onItemClick(position, type, view);
    }
}
