package co.belrario.play.widget;

import co.belrario.play.global.model.AvailableBaseModel;

/** A tap on a result row of an availability list: the row's item and its position. */
public interface AvailableItemListener {
    void onItemClick(AvailableBaseModel item, int position);

    default void onItemSelected(AvailableBaseModel item, int position) {
        onItemClick(item, position);
    }
}
