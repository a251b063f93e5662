/*
 * Sets up the inherited ticket repository for international-flight orders. It uses a single-thread
 * executor and starts paging at 1. Its category filter is the enum name, and its type query is an
 * order-type equality string.
 */
package co.belrario.play.internationalflight.config;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class InternationalFlightOrderConfig extends TicketRepository {

    public InternationalFlightOrderConfig() {
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }

    @Override
    protected String getCategoryFilter() {
        return BusinessType.InternationalFlight.name();
    }

    @Override
    protected String getTicketType() {
        return "ordertype={\"eq\":\"internationalflight\"}";
    }


}
