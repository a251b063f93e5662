/*
 * Converts a ModalActionType into a case number by reading this array at the constant's ordinal.
 * For example, REFUND.ordinal() selects the slot holding 6. The entries are set by name during
 * class initialization, so reordering the enum keeps the same numbers.
 */
package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.ModalActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link ModalActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapC {
    // Slots for SHOW_VOUCHER and DOWNLOAD_VOUCHER are never written and read as 0, outside the
    // range 1 to 6 used below.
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
