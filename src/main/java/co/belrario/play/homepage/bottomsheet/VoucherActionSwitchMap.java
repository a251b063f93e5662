/*
 * Maps ModalActionType ordinals to case numbers, filled by name during class initialization.
 * Voucher actions take cases 3 and 4 in place of the ticket show and download actions, while the
 * other four cases match the ticket tables.
 */
package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.ModalActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link ModalActionType}, voucher actions included.
 */

@Metadata(mv = {1, 1, 16})
public final class VoucherActionSwitchMap {
    // SHOW_TICKET and DOWNLOAD_TICKET are not assigned here, so their slots stay 0.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[ModalActionType.values().length];

    static {
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_VOUCHER.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.DOWNLOAD_VOUCHER.ordinal()] = 4;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.SHOW_DETAIL.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[ModalActionType.REFUND.ordinal()] = 6;
    }
}
