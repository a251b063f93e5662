package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.TicketActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link TicketActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapD {
    // REFUND is not set here, so it keeps 0 and reaches the default branch.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[TicketActionType.values().length];

    static {
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_TICKET.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.DOWNLOAD_TICKET.ordinal()] = 4;
        // DOWNLOAD_VOUCHER takes 5, which moves SHOW_DETAIL to 6; label numbers are not shared
        // across tables.
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.DOWNLOAD_VOUCHER.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_DETAIL.ordinal()] = 6;
    }
}
