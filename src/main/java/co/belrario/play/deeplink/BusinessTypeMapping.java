/*
 * Builds two lookup arrays that turn enum constants into small case numbers starting at 1. The
 * first array is indexed by BusinessType ordinal. The second is indexed by TripType ordinal and
 * sized from TripType.values(), whatever its field name says. Both arrays are sized to their
 * enum's value count, so any constant not listed keeps the default 0. All entries are written once
 * in the static initializer.
 */
package co.belrario.play.deeplink;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.homepage.enums.TripType;

// Ordinal-to-case tables used by switch statements over these enums.
public final class BusinessTypeMapping {
    /**
     * For example, the slot at BusinessType.Hotel.ordinal() holds 5 and Unknown holds 8. Constants
     * added later without an entry read 0.
     */
    public static final int[] $SwitchMap$co$belrario$play$global$enums$BusinessType = new int[BusinessType.values().length];
    public static final int[] $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType;

    static {
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.DomesticFlight.ordinal()] = 1;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.TrainPackage.ordinal()] = 2;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.DomesticTrain.ordinal()] = 3;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.DomesticBus.ordinal()] = 4;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.Hotel.ordinal()] = 5;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.InternationalFlight.ordinal()] = 6;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.Tour.ordinal()] = 7;
        $SwitchMap$co$belrario$play$global$enums$BusinessType[BusinessType.Unknown.ordinal()] = 8;
        // Assigned here rather than at its declaration, and sized from TripType.values(), so it
        // indexes TripType ordinals.
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType = new int[TripType.values().length];
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.DomesticFlight.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.DomesticTrain.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.DomesticBus.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.InternationalFlight.ordinal()] = 4;
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.Hotel.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$model$HomeBusinessType[TripType.Unknown.ordinal()] = 6;
    }
}
