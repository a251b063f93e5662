package co.belrario.play.homepage.bottomsheet;

import co.belrario.play.homepage.enums.TicketActionType;
import kotlin.Metadata;

/**
 * Ordinal lookup table for switching over {@link TicketActionType}.
 */

@Metadata(mv = {1, 1, 16})
public final class TicketActionSwitchMapA {
    // Sized from values(), so every ordinal is a valid index; constants left unset stay 0 and go
    // to the default branch.
    public static final int[] $SwitchMap$co$belrario$play$homepage$enums$TicketActionType = new int[TicketActionType.values().length];

    static {
        // Filled from ordinal() when the class loads, so reordering the enum keeps the mapping;
        // labels 1 to 6 must match the reading switch.
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.ADD_TO_CALENDAR.ordinal()] = 1;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.REMOVE_FROM_CALENDAR.ordinal()] = 2;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_TICKET.ordinal()] = 3;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.DOWNLOAD_TICKET.ordinal()] = 4;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.SHOW_DETAIL.ordinal()] = 5;
        $SwitchMap$co$belrario$play$homepage$enums$TicketActionType[TicketActionType.REFUND.ordinal()] = 6;
    }
}
