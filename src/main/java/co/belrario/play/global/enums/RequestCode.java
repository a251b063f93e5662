/*
 * Request identifiers, each with its own integer code from 2000 to 2032 in declaration order; 2002
 * is not assigned.
 */
package co.belrario.play.global.enums;

public enum RequestCode {
    Credit(2000), PayByAccount(2001), ReadContact(2003), Login(2004),
    Register(2005), DomesticBusSelectDestination(2006), DomesticBusSelectOrigin(2007),
    DomesticTrainSelectDestination(2008), DomesticTrainSelectOrigin(2009), DomesticFlightSelectDestination(2010),
    DomesticFlightSelectOrigin(2011), DomesticHotelSelectDestination(2012), DomesticHotelSelectOrigin(2013),
    InternationalFlightSelectDestination(2014), InternationalFlightSelectOrigin(2015),
    InternationalHotelSelectDestination(2016), InternationalHotelSelectOrigin(2017),
    GetDomesticFlightAvailable(2018), GetDomesticTrainAvailable(2019),
    GetInternationalFlightAvailable(2020), GetDomesticBusAvailable(2021),
    DomesticFlightComeFromTrain(2022), PaymentStatus(2023), OpenTicketList(2024),
    /**
     * Unknown is an ordinary constant with code 2027; no lookup in this enum uses it as a
     * fallback.
     */
    GetOrderStatus(2025), GetHotelAvailable(2026), Unknown(2027), Calendar(2028),
    RequestCheckSetting(2029), GetDomesticHotelAvailable(2030), isMoreInfoCalled(2031),
    DomesticFlightSearchRequestParams(2032);


    /**
     * Every constant has a distinct code, so a getValue result identifies exactly one constant.
     */
    private int value;

    RequestCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
