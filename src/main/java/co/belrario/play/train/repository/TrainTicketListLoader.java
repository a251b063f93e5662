/*
 * Configures the shared ticket repository for domestic train orders, with its own category and
 * order-type filter.
 */
package co.belrario.play.train.repository;

import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.repository.TicketRepository;

import java.util.concurrent.Executors;

public class TrainTicketListLoader extends TicketRepository {

    public TrainTicketListLoader() {
        super();
        // Each loader gets its own single-thread executor and starts at page 1.
        executor = Executors.newSingleThreadExecutor();
        pageNumber = 1;
    }

    @Override
    protected String getCategoryFilter() {
        return BusinessType.DomesticTrain.name();
    }

    @Override
    protected String getTicketType() {
        return "ordertype={\"eq\":\"train\"}";
    }
}
