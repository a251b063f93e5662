package co.belrario.play.utils;

import android.os.Build;
import android.text.Html;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.response.city.CityListResponse;
import co.belrario.play.helper.retrofit.model.booking.SeatInfo;

import java.util.List;
import java.util.Locale;

public class FormatUtils {
    public static String getCurrencyUnit() {
        return String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.rial));
    }

    /**
     * Keys are lowercase and case-sensitive; an unknown type gives an empty string, and null
     * throws because switch on a String dereferences it.
     */
    public static String getPassengerTypeLabel(String passengerType) {
        switch (passengerType) {
            case "adult":
                return GlobalApplication.getAppContext().getString(R.string.adult);
            case "child":
                return GlobalApplication.getAppContext().getString(R.string.child);
            case "infant":
                return GlobalApplication.getAppContext().getString(R.string.infant);
            default:
                return "";
        }
    }

    // Replaces Arabic yeh and kaf with their Persian forms in every city name.
    public static co.belrario.play.domesticflight.model.CityListResponse normalizeCityNames(co.belrario.play.domesticflight.model.CityListResponse cityList) {
        for (int i = 0; i < cityList.getCities().size(); i++) {
            // Names without either Arabic letter are skipped, so they are not copied or
            // reassigned.
            if (cityList.getCities().get(i).getName().contains("ي") || cityList.getCities().get(i).getName().contains("ك"))
            {
                char[] chars = cityList.getCities().get(i).getName().toCharArray();
                for (int p = 0; p < chars.length; p++)
                {
                    if (chars[p] == 'ي')
                    {
                        chars[p] = 'ی';
                    }
                    if (chars[p] == 'ك')
                    {
                        chars[p] = 'ک';
                    }
                }
                cityList.getCities().get(i).setName(String.valueOf(chars));
            }
        }
        return cityList;
    }

    // Replaces Arabic yeh and kaf with their Persian forms in every domestic airport city name.
    public static co.belrario.play.domesticflight.model.CityListResponse normalizeCityNames(co.belrario.play.domesticflight.model.CityListResponse cities) {
        for (co.belrario.play.domesticflight.model.CityListResponse.City city : cities.getResult())
            city.setName(city.getName().replace('ي', 'ی').replace('ك', 'ک'));
        return cities;
    }

    // Replaces Arabic yeh and kaf with their Persian forms in every city name.
    public static CityListResponse normalizeCityNames(CityListResponse arrayOfCities) {
        for (int i = 0; i < arrayOfCities.getResult().getCities().size(); i++) {
            if (arrayOfCities.getResult().getCities().get(i).getName().contains("ي") || arrayOfCities.getResult().getCities().get(i).getName().contains("ك"))
            {
                char[] chars = arrayOfCities.getResult().getCities().get(i).getName().toCharArray();
                for (int p = 0; p < chars.length; p++)
                {
                    if (chars[p] == 'ي')
                    {
                        chars[p] = 'ی';
                    }
                    if (chars[p] == 'ك')
                    {
                        chars[p] = 'ک';
                    }
                }
                arrayOfCities.getResult().getCities().get(i).setName(String.valueOf(chars));
            }
        }
        return arrayOfCities;
    }

    /**
     * Only an age of exactly 30 maps to adult; every other value, including 0 or negatives, is
     * labelled child.
     */
    public static String getPassengerAgeLabel(int passengerAge) {
        switch (passengerAge) {
            case 30:
                return GlobalApplication.getAppContext().getString(R.string.adult);
            default:
                return GlobalApplication.getAppContext().getString(R.string.child);
        }
    }

    /**
     * Covers 1 to 9 only; anything else, including 0 and 10, gives an empty string.
     */
    public static String getOrdinalCountLabel(int ordinalCount) {
        switch (ordinalCount) {
            case 1:
                return GlobalApplication.getAppContext().getString(R.string.first_count);
            case 2:
                return GlobalApplication.getAppContext().getString(R.string.second_count);
            case 3:
                return GlobalApplication.getAppContext().getString(R.string.third_count);
            case 4:
                return GlobalApplication.getAppContext().getString(R.string.fourth_count);
            case 5:
                return GlobalApplication.getAppContext().getString(R.string.fifth_count);
            case 6:
                return GlobalApplication.getAppContext().getString(R.string.sixth_count);
            case 7:
                return GlobalApplication.getAppContext().getString(R.string.seven_count);
            case 8:
                return GlobalApplication.getAppContext().getString(R.string.eight_count);
            case 9:
                return GlobalApplication.getAppContext().getString(R.string.nine_count);
            default:
                return "";
        }
    }

    public static String stripHtml(String htmlText) {
        // API 24 and up needs a mode flag; FROM_HTML_MODE_LEGACY keeps the same output as the
        // older one-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(htmlText).toString();
        }
    }

    /**
     * Codes are matched exactly and case-sensitively; unknown codes give an empty string.
     */
    public static String getBoardTypeLabel(String boardType) {
        switch (boardType) {
            case "BB":
                return GlobalApplication.getAppContext().getString(R.string.breakfast_board);
            case "HB":
                return GlobalApplication.getAppContext().getString(R.string.half_board);
            case "FB":
                return GlobalApplication.getAppContext().getString(R.string.full_board);
            case "AI":
                return GlobalApplication.getAppContext().getString(R.string.all_inclusive);
            case "UALL":
                return GlobalApplication.getAppContext().getString(R.string.ultra_all_inclusive);
            case "RO":
                return GlobalApplication.getAppContext().getString(R.string.room_only);
            default:
                return "";
        }
    }

    /**
     * Seat numbers are converted to Persian digits and joined with "، ", so seats 12 and 3 give
     * the Persian forms of "12، 3". An empty list returns "".
     */
    public static String formatCommaSeparatedValues(List<SeatInfo> seats) {
        String seatsValue = "";
        if (seats.size() > 0) {
            seatsValue = NumberFormatUtils.toPersianDigits(String.valueOf(seats.get(0).getSeatNumber()));
            if (seats.size() > 1) {
                for (int i = 1; i < seats.size(); i++) {
                    seatsValue += String.format(Locale.ENGLISH, "، %s", NumberFormatUtils.toPersianDigits(String.valueOf(seats.get(i).getSeatNumber())));
                }
            }
        }
        return seatsValue;
    }
}
