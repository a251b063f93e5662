package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.TicketActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link TicketActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapE {
    // Length comes from values(), so no ordinal is out of range; constants left unset stay 0, the
    // default.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[TicketActionType.values().length];

    static {
        // Assigned from ordinal() at class load; labels 1 to 6 must match the switch that reads
        // this table.
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_TICKET.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.DOWNLOAD_TICKET.ordinal()] = 4;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_DETAIL.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.REFUND.ordinal()] = 6;
    }
}
