/*
 * Enumerates the app's business kinds, each carrying an integer code, a Persian display name, a
 * ticket or voucher download directory from AppConstants, and a deep-link path segment. Four
 * static finders map a display name, constant name, code or path segment back to a constant. Each
 * finder scans values() in declaration order and falls back to Unknown when nothing matches, so
 * none of them returns null.
 */
package co.belrario.play.global.enums;

import co.belrario.play.utils.AppConstants;

public enum BusinessType {
    DomesticFlight(1, "پرواز داخلی", AppConstants.domesticFlightTicketDir, "domestic-flight"),
    DomesticTrain(2, "قطار", AppConstants.domesticTrainTicketDir, "train"),
    InternationalFlight(4, "پرواز خارجی", AppConstants.internationalFlightTicketDir, "international-flight"),
    DomesticBus(5, "اتوبوس", AppConstants.domesticBusDir, "bus"),
    TrainPackage(7, "تور ویژه هتل قطار", AppConstants.trainPackageTicketDir, "train-package"),
    /**
     * Hotel and Tour share code 3, so findTypeNameByValue(3) returns Hotel, the earlier-declared
     * constant, and Tour is never reached by code.
     */
    Hotel(3, "هتل", AppConstants.hotelVoucherDir, "hotel"),
    Tour(3, "تور", AppConstants.tourDir, "tour"),
    Unknown(8, "نامشخص", AppConstants.unknownDir, "unknown");


    private int value;
    private String faName;
    private String downloadPath;
    private String deepLinkPathName;

    BusinessType(int value, String faName, String downloadPath
            , String deepLinkPathName) {
        this.value = value;
        this.faName = faName;
        this.downloadPath = downloadPath;
        this.deepLinkPathName = deepLinkPathName;
    }

    public int getValue() {
        return value;
    }

    public String getFaName() {
        return faName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getDeepLinkPathName() {
        return deepLinkPathName;
    }

    /**
     * Returns the matched constant's name string, not the constant; an unmatched or null label
     * gives "Unknown", because equals against null is false.
     */
    public static String findTypeNameByFaName(String typeName) {
        for (BusinessType type : BusinessType.values()) {
            if (type.faName.equals(typeName)) {
                return type.name();
            }
        }
        return BusinessType.Unknown.name();
    }

    public static BusinessType findEnumByName(String businessName) {
        for (BusinessType type : BusinessType.values()) {
            if (type.name().equals(businessName)) {
                return type;
            }
        }
        return BusinessType.Unknown;
    }

    /**
     * Code 6 belongs to no constant, so findTypeNameByValue(6) returns Unknown.
     */
    public static BusinessType findTypeNameByValue(int code) {
        for (BusinessType type : BusinessType.values()) {
            if (type.value == code) {
                return type;
            }
        }
        return BusinessType.Unknown;
    }

    /**
     * Matching is exact and case-sensitive: "train" gives DomesticTrain, while "Train" gives
     * Unknown.
     */
    public static BusinessType findEnumByDeepLinkPathName(String businessName) {
        for (BusinessType type : BusinessType.values()) {
            if (type.deepLinkPathName.equals(businessName)) {
                return type;
            }
        }
        return BusinessType.Unknown;
    }
}
