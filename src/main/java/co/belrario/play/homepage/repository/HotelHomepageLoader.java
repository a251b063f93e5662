/*
 * Configures a ticket repository for hotel homepage data: it uses a single-thread executor, starts
 * at page 1, and filters by the Hotel category and an ordertype equals-hotel JSON query.
 */
package co.belrario.play.homepage.repository;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class HotelHomepageLoader extends TicketRepository {

    public HotelHomepageLoader() {
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }


    @Override
    protected String getCategoryFilter() {
        return BusinessType.Hotel.name();
    }

    @Override
    protected String getTicketType() {
        return "ordertype={\"eq\":\"hotel\"}";
    }
}
