/*
 * Starts MapFragment through an Intent that carries the name, location and navigation type as
 * extras. The airport variant shows a toast instead when it cannot resolve the airport.
 */
@file:JvmName("MapNavigationKt")

package co.belrario.play.format

import android.content.Context
import android.content.Intent
import co.belrario.play.R
import co.belrario.play.domesticflight.fragment.MapFragment
import co.belrario.play.domesticflight.repository.DomesticFlightCityRepository
import co.belrario.play.global.enums.NavigationType
import co.belrario.play.utils.AppUtils
import com.google.android.gms.maps.model.LatLng

fun Context.navigateToAirport(iata: String, name: String, location: LatLng, navigationType: String?) {
  // The toast appears only when there is no cached city list and the IATA lookup returns
  // "notFound". With a cache present, navigation always proceeds.
  if (DomesticFlightCityRepository.getInstance().getCacheCityList() == null && AppUtils.getCityName(iata) == "notFound") {
    AppUtils.showShortToast(getString(R.string.no_airport_found))
  } else {
    // A null navigationType falls back to the domestic-flight value as a string.
    startMapFragment(this, name, location, navigationType ?: NavigationType.DOMESTIC_FLIGHT.value.toString())
  }
}

fun Context.openNavigateToHotel(name: String, location: LatLng, navigationType: String) {
  startMapFragment(this, name, location, navigationType)
}

fun startMapFragment(context: Context, name: String, location: LatLng, navigationType: String) {
  // LatLng is Parcelable, so the location travels as a parcelable extra.
  context.startActivity(
    Intent(context, MapFragment::class.java)
      .putExtra("name_key", name)
      .putExtra("location_key", location)
      .putExtra("nav_type_key", navigationType)
  )
}
