/*
 * Lookup table from a HotelBusinessType ordinal to a small case number, built once when the class
 * loads, so code can switch on the int instead of on the enum.
 */
package co.belrario.play.internationalhotel.viewmodel;

import kotlin.Metadata;

import co.belrario.play.internationalhotel.enums.HotelBusinessType;

@Metadata(mv = {1, 1, 16})
public final class BusinessTypeSwitchMap {
    // Maps each HotelBusinessType ordinal to its switch case index.
    public static final int[] $SwitchMap$co$belrario$play$internationalhotel$enums$HotelBusinessType = new int[HotelBusinessType.values().length];

    static {
        // Only DOMESTIC and INTERNATIONAL get numbers, 1 and 2. The slot of any other constant
        // keeps the int default of 0.
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelBusinessType[HotelBusinessType.DOMESTIC.ordinal()] = 1;
        $SwitchMap$co$belrario$play$internationalhotel$enums$HotelBusinessType[HotelBusinessType.INTERNATIONAL.ordinal()] = 2;
    }
}
