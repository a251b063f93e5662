package co.belrario.play.domesticflight.util;

import co.belrario.play.domesticflight.enums.SortType2;
import co.belrario.play.global.model.AvailableSortQueryParams;
import co.belrario.play.global.model.SortModel;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Holds the domestic flight list's sort. */
public final class FlightSortUtilHolder {
    private FlightSortUtilHolder() {
    }

    public static final class SortUtil {
        private SortUtil() {
        }

        /** The sort a leg starts with: the one its sort params name, otherwise the default. */
        public static SortType2 getSortType(boolean isReturn, AvailableSortQueryParams params) {
            if (params == null) return SortType2.Default;
            SortModel model = isReturn ? params.getReturning() : params.getDeparting();
            return model == null ? SortType2.Default : SortType2.getSortType(model);
        }

        /**
         * A sorted copy: by price either way, by departure time, or (default) in the order the
         * search gave them. A null list gives null.
         */
        public static List<FlightInfo> sort(SortType2 sortType, List<FlightInfo> flights) {
            if (flights == null) return null;
            List<FlightInfo> sorted = new ArrayList<>(flights);
            switch (sortType == null ? SortType2.Default : sortType) {
                case AscendPrice:
                    sorted.sort(Comparator.comparingLong(FlightInfo::getPrice));
                    break;
                case DescendPrice:
                    sorted.sort(Comparator.comparingLong(FlightInfo::getPrice).reversed());
                    break;
                case AscendDepartureTime:
                    sorted.sort(Comparator.comparing(f -> f.getLeaveDateTime() == null ? "" : f.getLeaveDateTime()));
                    break;
                default:
                    sorted.sort(Comparator.comparingInt(FlightInfo::getSortIndex));
                    break;
            }
            return sorted;
        }
    }
}
