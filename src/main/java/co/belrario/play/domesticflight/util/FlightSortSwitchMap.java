/*
 * Turns a SortType2 constant into a small case number through its ordinal, so code can branch on 1
 * to 4 instead of on the enum itself.
 */
package co.belrario.play.domesticflight.util;

import co.belrario.play.domesticflight.enums.SortType2;

/**
 * Ordinal lookup table used when switching over sort types.
 */
public final class FlightSortSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not set below keeps 0.
     */
    public static final int[] $SwitchMap$co$belrario$play$domesticflight$enums$SortType = new int[SortType2.values().length];

    static {
        $SwitchMap$co$belrario$play$domesticflight$enums$SortType[SortType2.Default.ordinal()] = 1;
        $SwitchMap$co$belrario$play$domesticflight$enums$SortType[SortType2.DescendPrice.ordinal()] = 2;
        // For example, AscendPrice.ordinal() indexes the slot that holds 3.
        $SwitchMap$co$belrario$play$domesticflight$enums$SortType[SortType2.AscendPrice.ordinal()] = 3;
        $SwitchMap$co$belrario$play$domesticflight$enums$SortType[SortType2.AscendDepartureTime.ordinal()] = 4;
    }
}
