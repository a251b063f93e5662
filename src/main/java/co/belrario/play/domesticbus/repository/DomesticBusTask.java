/*
 * Configures the shared ticket repository for domestic bus orders: a single-thread executor,
 * paging from page 1, the DomesticBus category name and an order type filter that matches bus.
 */
package co.belrario.play.domesticbus.repository;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class DomesticBusTask extends TicketRepository {

    public DomesticBusTask(){
        super();
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }

    @Override
    protected String getCategoryFilter() {
        return BusinessType.DomesticBus.name();
    }

    @Override
    protected String getTicketType() {
        return "ordertype={\"eq\":\"bus\"}";
    }
}
