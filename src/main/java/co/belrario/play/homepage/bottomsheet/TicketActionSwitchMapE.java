/*
 * Looks up a case number for a ModalActionType by its ordinal. The assignments are made by
 * constant name when the class initializes, so the numbers 1 to 6 stay tied to the same actions if
 * the enum order changes.
 */
package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.ModalActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link ModalActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapE {
    // The array has one entry per constant. SHOW_VOUCHER and DOWNLOAD_VOUCHER are not set and
    // remain 0, so they match no case.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[ModalActionType.values().length];

    static {
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_TICKET.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.DOWNLOAD_TICKET.ordinal()] = 4;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_DETAIL.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.REFUND.ordinal()] = 6;
    }
}
