package co.belrario.play.deeplink

import android.net.Uri
import co.belrario.play.domesticbus.model.BusAvailableFilterQueryParam
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest
import co.belrario.play.domesticflight.model.DomesticFlightFilter
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.global.enums.LinkOpenType
import co.belrario.play.global.model.AvailableSortQueryParams
import co.belrario.play.global.model.ClientAvailableParams
import com.google.gson.Gson

/**
 * Holds no state: every call parses a fresh base URI and makes a new Gson instance, so calls are
 * independent and can be made in any order.
 */
object DeepLinkGenerator {

    fun generateTicketViewDeepLink(orderId: String, businessTypePath: String): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("order-detail")
            .appendPath(businessTypePath)
            .appendQueryParameter("order-id", orderId)
            .build()
            .toString()
    }

    fun generateTripListDeepLink(businessTypePath: String): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("trip")
            .appendPath(businessTypePath)
            .build()
            .toString()
    }

    /**
     * Every search field goes out as text, with the passenger counts and the round-trip flag
     * turned into their string forms, so the receiving side has to parse them back.
     */
    fun generateDomesticFlightAvailableDeepLink(
        businessTypePath: String,
        searchParams: FlightSearchParams,
        domesticFlightFilter: DomesticFlightFilter?,
        availableSortQueryParams: AvailableSortQueryParams?,
        clientParam: ClientAvailableParams
    ): String {
        // A null flight filter is replaced by a default DomesticFlightFilter, so "filter" always
        // holds a JSON object; the sort object has no default, and when it is null Gson writes the
        // text null.
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("search")
            .appendPath(businessTypePath)
            .appendQueryParameter("origin-name", searchParams.originName)
            .appendQueryParameter("destination-name", searchParams.destinationName)
            .appendQueryParameter("origin-iata", searchParams.origin)
            .appendQueryParameter("destination-iata", searchParams.destination)
            .appendQueryParameter("departing", searchParams.departureDate)
            .appendQueryParameter("returning", searchParams.returnDate)
            .appendQueryParameter("adult", searchParams.adult.toString())
            .appendQueryParameter("child", searchParams.child.toString())
            .appendQueryParameter("infant", searchParams.infant.toString())
            .appendQueryParameter("round-trip", searchParams.roundedTrip.toString())
            .appendQueryParameter("filter", Gson().toJson(domesticFlightFilter ?: DomesticFlightFilter()))
            .appendQueryParameter("sort", Gson().toJson(availableSortQueryParams))
            .appendQueryParameter("client", Gson().toJson(clientParam))
            .build()
            .toString()
    }

    /**
     * Same layout as the flight search link, but places go out as domain codes, and there are no
     * return date, passenger counts or round-trip flag.
     */
    fun generateBusAvailableDeepLink(
        businessTypePath: String,
        searchParams: SearchDomesticBusRequest,
        busAvailableFilterQueryParam: BusAvailableFilterQueryParam?,
        availableSortQueryParams: AvailableSortQueryParams?,
        clientParam: ClientAvailableParams
    ): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("search")
            .appendPath(businessTypePath)
            .appendQueryParameter("origin-name", searchParams.originShowName)
            .appendQueryParameter("destination-name", searchParams.destinationShowName)
            .appendQueryParameter("origin-domain-code", searchParams.origin)
            .appendQueryParameter("destination-domain-code", searchParams.destination)
            .appendQueryParameter("departing", searchParams.departureDate)
            .appendQueryParameter("filter", Gson().toJson(busAvailableFilterQueryParam ?: BusAvailableFilterQueryParam()))
            .appendQueryParameter("sort", Gson().toJson(availableSortQueryParams))
            .appendQueryParameter("client", Gson().toJson(clientParam))
            .build()
            .toString()
    }

    /**
     * The type goes out as the enum constant's name, which DeepLinkProcessor uppercases and passes
     * to LinkOpenType.valueOf. No title parameter is written, so the opened page gets an empty
     * title.
     */
    fun generateWebViewDeepLink(url: String, type: LinkOpenType): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("webview")
            .appendQueryParameter("url", url)
            .appendQueryParameter("type", type.name)
            .build()
            .toString()
    }

    /**
     * The flag is written as the text true or false under complete-profile.
     */
    fun generateOtpLoginDeepLink(requireCompleteProfile: Boolean): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("otp-login")
            .appendQueryParameter("complete-profile", requireCompleteProfile.toString())
            .build()
            .toString()
    }

    /**
     * Email is nullable and is handed to the builder as it is.
     */
    fun generateEditEmailDeepLink(email: String?): String {
        return Uri.parse("alibabair://in-app/")
            .buildUpon()
            .appendPath("edit-email")
            .appendQueryParameter("email", email)
            .build()
            .toString()
    }

}
