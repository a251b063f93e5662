/*
 * Configures the shared ticket repository for hotel orders: loads run on a single-thread executor,
 * paging starts at page 1, and both the category filter and the order-type query select hotels.
 */
package co.belrario.play.internationalhotel.repository;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class HotelTypeConfig extends TicketRepository {

    public HotelTypeConfig() {
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }

    @Override
    protected String getCategoryFilter() {
        return BusinessType.Hotel.name();
    }

    @Override
    protected String getTicketType() {
        // A query fragment with a JSON equality condition on ordertype, returned as it is.
        return "ordertype={\"eq\":\"hotel\"}";
    }
}
