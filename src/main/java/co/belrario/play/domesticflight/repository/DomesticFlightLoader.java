/*
 * Supplies the domestic-flight settings for the inherited ticket loading of TicketRepository: it
 * sets a single-thread executor and page 1, and returns the category name and the order-type
 * filter.
 */
package co.belrario.play.domesticflight.repository;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class DomesticFlightLoader extends TicketRepository {

    public DomesticFlightLoader() {
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }

    @Override
    protected String getCategoryFilter() {
        return BusinessType.DomesticFlight.name();
    }

    @Override
    protected String getTicketType() {
        return "ordertype={\"eq\":\"domesticflight\"}";
    }
}
