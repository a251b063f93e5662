/*
 * Builds two lookup arrays, filled in a static initializer, that turn enum ordinals into case
 * numbers starting at 1. HostType maps IN_APP, EXTERNAL and UNKNOWN to 1, 2 and 3. LinkOpenType
 * maps BROWSER and WEBVIEW to 1 and 2. Each array has one slot per constant, so constants not
 * listed read 0.
 */
package co.belrario.play.deeplink;

import co.belrario.play.global.enums.HostType;
import co.belrario.play.global.enums.LinkOpenType;

// Ordinal-to-case tables used by switch statements over these enums.
public final class HostLinkTypeMapping {
    public static final int[] $SwitchMap$co$belrario$play$global$enums$HostType = new int[HostType.values().length];
    public static final int[] $SwitchMap$co$belrario$play$global$enums$LinkOpenType;

    static {
        $SwitchMap$co$belrario$play$global$enums$HostType[HostType.IN_APP.ordinal()] = 1;
        $SwitchMap$co$belrario$play$global$enums$HostType[HostType.EXTERNAL.ordinal()] = 2;
        $SwitchMap$co$belrario$play$global$enums$HostType[HostType.UNKNOWN.ordinal()] = 3;
        // Created inside the static block, after the HostType entries have been filled.
        $SwitchMap$co$belrario$play$global$enums$LinkOpenType = new int[LinkOpenType.values().length];
        $SwitchMap$co$belrario$play$global$enums$LinkOpenType[LinkOpenType.BROWSER.ordinal()] = 1;
        $SwitchMap$co$belrario$play$global$enums$LinkOpenType[LinkOpenType.WEBVIEW.ordinal()] = 2;
    }
}
