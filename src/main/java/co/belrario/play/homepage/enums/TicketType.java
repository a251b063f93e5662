package co.belrario.play.homepage.enums;

import co.belrario.play.utils.AppConstants;

/**
 * The kinds of ticket or voucher a trip can download, each with the folder its PDF is kept in.
 */
public enum TicketType {
    DOMESTIC_FLIGHT_TICKET(AppConstants.domesticFlightTicketDir),
    INTERNATIONAL_FLIGHT_TICKET(AppConstants.internationalFlightTicketDir),
    TRAIN_TICKET(AppConstants.domesticTrainTicketDir),
    TRAIN_PACKAGE_TICKET(AppConstants.trainPackageTicketDir),
    TRAIN_PACKAGE_VOUCHER(AppConstants.trainPackageVoucherDir),
    HOTEL_VOUCHER(AppConstants.hotelVoucherDir),
    BUS_TICKET(AppConstants.domesticBusDir);

    private final String downloadPath;

    TicketType(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
