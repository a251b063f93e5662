/*
 * Maps each SortType2 constant's ordinal to a small case number (Default 1, DescendPrice 2,
 * AscendPrice 3, AscendDepartureTime 4) so that a switch can branch on the array entry.
 */
package co.belrario.play.domesticbus.filter;

import kotlin.Metadata;

import co.belrario.play.domesticflight.enums.SortType2;

@Metadata(mv = {1, 1, 16})
public final class SortOrderMapping {
    // The array is sized from SortType2.values(), so every ordinal is a valid index. Constants
    // that the static block does not set keep the default 0.
    public static final int[] $SwitchMap$co$belrario$play$domesticflight$enums$FlightSortType = new int[SortType2.values().length];

    static {
        $SwitchMap$co$belrario$play$domesticflight$enums$FlightSortType[SortType2.Default.ordinal()] = 1;
        $SwitchMap$co$belrario$play$domesticflight$enums$FlightSortType[SortType2.DescendPrice.ordinal()] = 2;
        $SwitchMap$co$belrario$play$domesticflight$enums$FlightSortType[SortType2.AscendPrice.ordinal()] = 3;
        $SwitchMap$co$belrario$play$domesticflight$enums$FlightSortType[SortType2.AscendDepartureTime.ordinal()] = 4;
    }
}
