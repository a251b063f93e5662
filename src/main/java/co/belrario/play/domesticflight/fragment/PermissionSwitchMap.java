/*
 * Maps each PermissionId ordinal to a switch case number: LOCATION gets 1 and every other constant
 * keeps the default 0.
 */
package co.belrario.play.domesticflight.fragment;

import co.belrario.play.global.enums.PermissionId;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16})
public final class PermissionSwitchMap {
    public static final int[] $SwitchMap$co$belrario$play$global$enums$PermissionId = new int[PermissionId.values().length];

    static {
        $SwitchMap$co$belrario$play$global$enums$PermissionId[PermissionId.LOCATION.ordinal()] = 1;
    }
}
