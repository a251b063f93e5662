package co.belrario.play.widget;

import co.belrario.play.global.model.AvailableBaseModel;

/** A tap on a row of a results list (bus, train, domestic flight): the row's item and position. */
public interface AvailableItemListener {
    void onItemClick(AvailableBaseModel item, int position);
}
