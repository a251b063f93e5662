/*
 * Holds the same ordinal-to-case table as BusinessTypeRouter: domestic flight 1, international
 * flight 2, hotel 3, for branching on BusinessType.
 */
package co.belrario.play.pricealert.bottomsheet;

import co.belrario.play.global.enums.BusinessType;

/**
 * Ordinal lookup table used when switching over business types.
 */
public final class BusinessTypeRouterAlt {
    /**
     * Sized from BusinessType.values(), so constants without an entry below read as 0.
     */
    public static final int[] $SwitchMap$co$belrario$play$global$enums$BusinessType = new int[BusinessType.values().length];

    static {
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.DomesticFlight.ordinal()] = 1;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.InternationalFlight.ordinal()] = 2;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.Hotel.ordinal()] = 3;
    }
}
