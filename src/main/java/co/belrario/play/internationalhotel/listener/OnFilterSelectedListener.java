/*
 * Callback fired with a SelectedFilterModel when a filter is chosen.
 */
package co.belrario.play.internationalhotel.listener;

import co.belrario.play.internationalhotel.model.SelectedFilterModel;

public interface OnFilterSelectedListener {
    void onFilterSelected(SelectedFilterModel selectedFilterModel);
}
