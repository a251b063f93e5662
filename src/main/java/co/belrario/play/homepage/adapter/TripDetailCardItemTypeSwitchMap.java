/*
 * Maps the ordinal of each TripDetailCardItemType constant to a fixed case number. The table is
 * built by constant name when the class is initialized, so the numbers stay correct if the enum is
 * reordered.
 */
package co.belrario.play.homepage.adapter;

import co.belrario.play.global.enums.TripDetailCardItemType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link TripDetailCardItemType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TripDetailCardItemTypeSwitchMap {
    // Only PASSENGER_LIST (1) and ROUT_DETAIL_TRAIN (2) are assigned, so the slot for any other
    // constant stays 0.
    public static final int[] $SwitchMap$co$belrario$play$global$enums$TripDetailCardItemType = new int[TripDetailCardItemType.values().length];

    static {
        $SwitchMap$co$belrario$play$global$enums$TripDetailCardItemType[TripDetailCardItemType.PASSENGER_LIST.ordinal()] = 1;
        $SwitchMap$co$belrario$play$global$enums$TripDetailCardItemType[TripDetailCardItemType.ROUT_DETAIL_TRAIN.ordinal()] = 2;
    }
}
