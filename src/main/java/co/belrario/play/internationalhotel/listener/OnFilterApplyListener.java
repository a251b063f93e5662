/*
 * Callback fired when a filter of a given FilterType is applied, with a list of integers.
 */
package co.belrario.play.internationalhotel.listener;

import co.belrario.play.internationalhotel.enums.FilterType;

import java.util.List;

public interface OnFilterApplyListener {
    void onFilterApply(List<Integer> before, FilterType filterType);
}
