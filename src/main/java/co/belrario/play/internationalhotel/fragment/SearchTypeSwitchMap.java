/*
 * Lookup tables that turn a HotelBusinessType ordinal into a case index for switch code. DOMESTIC
 * maps to 1 and INTERNATIONAL to 2, and any other constant keeps 0. Both tables hold the same
 * entries and are sized from values() when the class loads.
 */
package co.belrario.play.internationalhotel.fragment;

import kotlin.Metadata;

import co.belrario.play.internationalhotel.enums.HotelBusinessType;

// Ordinal lookup tables for switches over HotelBusinessType.
@Metadata(mv = {1, 1, 16})
public final class SearchTypeSwitchMap {
    public static final int[] $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType = new int[HotelBusinessType.values().length];
    public static final int[] $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType$;

    static {
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType[HotelBusinessType.DOMESTIC.ordinal()] = 1;
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType[HotelBusinessType.INTERNATIONAL.ordinal()] = 2;
        // The second final table is created in the static block, after the first is filled.
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType$ = new int[HotelBusinessType.values().length];
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType$[HotelBusinessType.DOMESTIC.ordinal()] = 1;
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelType$[HotelBusinessType.INTERNATIONAL.ordinal()] = 2;
    }
}
