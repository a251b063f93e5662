/*
 * Assigns case numbers to ModalActionType constants by ordinal, filled by name during class
 * initialization. This table includes DOWNLOAD_VOUCHER as case 5 and moves SHOW_DETAIL to 6, so
 * REFUND and SHOW_VOUCHER have no case here.
 */
package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.ModalActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link ModalActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapD {
    // Unassigned slots, here those of REFUND and SHOW_VOUCHER, keep the default 0.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[ModalActionType.values().length];

    static {
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_TICKET.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.DOWNLOAD_TICKET.ordinal()] = 4;
        // Case 5 here is DOWNLOAD_VOUCHER, whereas the tables that map REFUND use 5 for
        // SHOW_DETAIL.
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.DOWNLOAD_VOUCHER.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_DETAIL.ordinal()] = 6;
    }
}
