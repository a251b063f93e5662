/*
 * Lets the user pick the origin or destination city of a domestic flight search, either by keyword
 * search through the view model or from a recent-city list stored as JSON in LoginSession, and can
 * start a nearby-airport lookup from the device location. The base fragment calls the overridden
 * hooks: readBundle decides which end of the route is edited, setupSearchCityService fetches
 * matches and buildItemList arranges them under headers. A click writes the city into the search
 * request, stores it in the activity-scoped view model, closes the screen and adds the city to the
 * recent list. setupLocationManager must run before any location request, because the lateinit
 * manager and listener it sets are used by the update requests and by the cleanup in
 * onDestroyView.
 */
package co.belrario.play.nationalflight.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.callback.ResponseCallback
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.enums.PermissionId
import co.belrario.play.global.enums.RequestCode
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.observer.CallbackObserver
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.LoginSession
import co.belrario.play.nationalflight.viewmodel.SearchCityDomesticFlightViewModel
import co.belrario.play.nationalflight.model.DomesticFlightSearchRequestModel
import co.belrario.play.nationalflight.model.ResponseCity
import co.belrario.play.utils.IntentKeys
import co.belrario.play.utils.PermissionHelper
import co.belrario.play.utils.ViewUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

/**
 * Acts as its own LocationListener and as the GoogleApiClient callbacks, so location fixes and
 * connection events all arrive in this fragment.
 */
class DomesticFlightSearchCityFragment : BaseSearchCityFragment(),
    LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built anew on each settings check in requestLocationSetting; only its interval and priority
     * values are set here.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationManager: LocationManager
    /**
     * Holds this fragment once setupLocationManager runs, so the same object is registered and
     * later removed.
     */
    private lateinit var locationListener: LocationListener
    private lateinit var viewModel: SearchCityDomesticFlightViewModel

    /**
     * Request being edited; stays null until it comes from the arguments or the view model, or is
     * created on the first city click.
     */
    private var flightSearchParam: DomesticFlightSearchRequestModel? = null

    /**
     * The current-location item always comes first; recent cities and the popular-city header are
     * added only while the keyword is empty, so with a typed query the list is that item followed
     * by the search results.
     */
    override fun buildItemList(cityItemList: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        var item: MutableList<BaseCityModel> = mutableListOf()
        currentLocationItemAdded = false
        if (!currentLocationItemAdded) {
            item.add(createCurrentLocationItem())
        }

        if (isQueryEmpty()) {
            if (currentLocationItemAdded) {
                currentLocationItemAdded = true
                item.add(createCurrentLocationItem())
            }
            if (getRecentCity().isNotEmpty()) {
                item.add(createHeaderItem(getString(R.string.recent_search)))
                item.addAll(getRecentCity())
            }
            item.add(createHeaderItem(getString(R.string.popular_city_flight)))
        }
        item.addAll(cityItemList)

        return item
    }

    /**
     * If the fragment has no arguments at all, isOrigin becomes true; if arguments exist but lack
     * the key, getBoolean returns its default and isOrigin becomes false.
     */
    override fun readBundle() {
        flightSearchParam =
            arguments?.getParcelable(IntentKeys.FLIGHT_SEARCH_REQUEST)

        isOrigin =
            arguments?.getBoolean(IntentKeys.IS_ORIGIN, false) ?: true
    }

    /**
     * Searches with the current keyword text; results arrive through the LiveData observed with
     * this fragment as lifecycle owner.
     */
    override fun setupSearchCityService() {
        viewModel
            .searchCity(fragmentSearchCityBinding().keyword.text.toString())
            .observe(this, CallbackObserver<ResponseCity>(object : ResponseCallback<ResponseCity>() {
                override fun onSuccess(data: ResponseCity?) {
                    // A null body is shown as a connection failure rather than a service error.
                    if (data == null) {
                        showConnectionError(getString(R.string.failed_connection))
                        return
                    }
                    if (data.isSuccess) {
                        val isResultEmpty = data.result.size == 0
                        if (isResultEmpty) {
                            showNoResultFound(getString(R.string.no_result_found))
                            return
                        }
                        if (!isResultEmpty)
                            showCityItems(data.result.toMutableList())

                    } else {
                        // Uses the server's error message when one is present and non-empty; a
                        // missing error object or a blank message both fall back to the generic
                        // false_service text.
                        val errorMessage =
                            if (data.error != null) (if (data.error.message.isNullOrEmpty()) getString(
                                R.string.false_service
                            ) else data.error.message
                                    ) else getString(R.string.false_service)
                        showServiceError(errorMessage)
                    }
                }

                override fun onError(
                    e: Exception?,
                    meaage: String?
                ) {
                    // A null or empty message from the network layer is replaced by the
                    // failed_connection text.
                    val errorMessage = if (meaage.isNullOrEmpty()) getString(R.string.failed_connection) else meaage!!
                    showRequestError(errorMessage)
                }
            }))
    }

    /**
     * Reads the same JSON that setRecentHistory writes; if parsing gives no object, an empty list
     * is returned so buildItemList skips the recent header.
     */
    override fun getRecentCity(): List<BaseCityModel> {
        return Gson().fromJson(
            LoginSession.recentCities(),
            ResponseCity::class.java
        )?.result ?:
            listOf()
    }

    /**
     * The request is saved only when one exists, so the view model keeps its earlier value
     * otherwise; the back press then closes this screen.
     */
    override fun completeAction() {
        if (flightSearchParam != null)
            viewModel.saveSearchRequest(flightSearchParam!!)
        activity?.onBackPressed()
    }

    override fun sendScreenEvent() {
        GlobalApplication.trackScreen("DomesticFlightSearchCity")
    }

    /**
     * Scoped to the activity, so the host activity and other fragments of that activity get the
     * same view model instance and the saved search request.
     */
    override fun setupViewModel() {
        viewModel =
                if (activity != null)
                    ViewModelProviders.of(activity!!).get(SearchCityDomesticFlightViewModel::class.java)
                else throw Exception("Invalid Activity")
    }

    override fun getHint(): String {
        return getString(R.string.search_city_or_airport)
    }

    /**
     * The cast assumes every clickable city item is a ResponseCity.Result; saveSelectedCity closes
     * the screen before the recent list is updated, and both run in this same call.
     */
    override fun onCityItemClick(item: BaseCityModel) {
        saveSelectedCity(item as ResponseCity.Result)
        setRecentHistory(item)
    }

    private fun saveSelectedCity(item: ResponseCity.Result) {
        // Lookup order is the request from the arguments, then the one already in the view model,
        // then a new empty request.
        if (flightSearchParam == null)
            if (viewModel.searchRequest().value != null)
                flightSearchParam = viewModel.searchRequest().value
        if (flightSearchParam == null)
            flightSearchParam = DomesticFlightSearchRequestModel()

        // Only the end being edited is overwritten; the other end of the route is kept as it was.
        if (isOrigin)
            flightSearchParam?.origin = item
        else
            flightSearchParam?.destination = item

        completeAction()
    }

    private fun setRecentHistory(item: ResponseCity.Result) {
        // regItem is the same object as item, so setting its view type also changes the clicked
        // item.
        var regItem = item
        regItem.viewType = CityItemViewType.RECENT_CITY
        var presentCities: ResponseCity? = Gson().fromJson(
            LoginSession.recentCities(),
            ResponseCity::class.java
        )
        if (presentCities != null && presentCities.result.size > 0) {

            val cityName = presentCities.result
            var isInList = false
            // check if selected city already exists in recents list
            for (i in 0..cityName.size - 1) {
                // Duplicates are matched by name only; a city already present keeps its place and
                // is not moved to the front.
                if (cityName[i].name == regItem.name) {
                    isInList = true
                }
            }

            // if the city isn't in recents yet, put it first and drop the last one when the list is full
            if (!isInList) {
                // Example: with recentCityLimit 5 and five stored cities, the fifth is dropped and
                // the new city is inserted at index 0, leaving five.
                if (presentCities.result.size == recentCityLimit)
                    presentCities.result.removeAt(presentCities.result.size - 1)
                presentCities.result.add(0, regItem)
            }
            // Saved again even when nothing changed, so the stored JSON always matches the list
            // just handled.
            LoginSession.saveRecentCities(Gson().toJson(presentCities))
        } else {
            // No stored list, or an empty one, is replaced by a list holding just this city.
            val firstCity = ResponseCity()
            val listOfCities = arrayListOf<ResponseCity.Result>()
            listOfCities.add(regItem)
            firstCity.result = listOfCities
            LoginSession.saveRecentCities(Gson().toJson(firstCity))
        }
    }

    override fun requestNearbyAirport() {
        GlobalApplication.trackEvent("Feature", "NearbyAirport", "", 0)
        // With the flag set, permission decides the path: granted goes straight to the settings
        // check, otherwise the answer comes back in onRequestPermissionsResult. Without the flag
        // only Play Services availability is checked here.
        if (IntentKeys.USE_LOCATION_PERMISSION) {
            if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))
                requestLocationSetting()
            else
                PermissionHelper.requestPermission(
                    this, PermissionId.LOCATION.value,
                    IntentKeys.LOCATION_PERMISSION_REQUEST_CODE
                )
        } else {
            val googleAPI = GoogleApiAvailability.getInstance()
            val resultCode = googleAPI.isGooglePlayServicesAvailable(activity)
            // A resolvable error shows the Play Services dialog; an unresolvable one is ignored
            // here.
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(resultCode)) {
                    // 2404 is the request code of the Play Services error dialog
                    googleAPI.getErrorDialog(activity, resultCode, 2404)
                        .show()
                }
            }
        }
    }

    private fun requestLocationSetting() {
        var settingsRequestBuilder: LocationSettingsRequest.Builder
        settingsRequestBuilder = LocationSettingsRequest.Builder()
        locationRequest = LocationRequest.create()
        locationRequest.run {
            // Intervals are in milliseconds: 10 seconds normally, 5 seconds at the fastest.
            this.interval = 10000
            this.fastestInterval = 5000
            this.priority = 100
            settingsRequestBuilder.addLocationRequest(this)
        }
        val client: SettingsClient = LocationServices.getSettingsClient(context!!)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(settingsRequestBuilder.build())
        // On success, updates start from the network provider with zero minimum time and distance;
        // onLocationChanged removes them after the first fix, so this is a one-shot request.
        task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {
                try {
                    task.getResult(ApiException::class.java)
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0F,
                        locationListener
                    )
                } catch (exc: ApiException) {
                    // Only RESOLUTION_REQUIRED is handled: the system settings dialog is launched
                    // and its answer arrives in onActivityResult under RequestCheckSetting. Other
                    // status codes, and failures to launch it, end the lookup silently.
                    when (exc.getStatusCode()) {
                        CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                            val requestCheckExc: ResolvableApiException = exc as ResolvableApiException
                            startIntentSenderForResult(
                                requestCheckExc.getResolution().intentSender,
                                RequestCode.RequestCheckSetting.value, null, 0, 0, 0, null
                            )
                        } catch (sendEx: IntentSender.SendIntentException) {
                        } catch (castEx: ClassCastException) {
                        }
                    }
                }

            }
        })
    }

    /**
     * Must run before requestLocationSetting or onActivityResult, which use both lateinit fields.
     */
    override fun setupLocationManager() {
        locationListener = this
        locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Removing updates first keeps later fixes from triggering more lookups.
     */
    override fun onLocationChanged(location: Location?) {
        locationManager.removeUpdates(locationListener)
        getNearbyAirport(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onProviderDisabled(provider: String?) {
    }

    /**
     * Called when a GoogleApiClient connects; the cached fix is fetched only if coarse permission
     * is held and the GPS provider is on.
     */
    override fun onConnected(bundle: Bundle?) {
        if (PermissionHelper.hasPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                getLastKnownLocation()
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * A resolvable failure opens its resolution under request code 90000; otherwise only the error
     * code is logged.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(activity!!, 90000)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        } else {
            Log.i("Current Location", "Location services connection failed with code " + connectionResult.errorCode)
        }
    }

    /**
     * Both location paths, a fresh fix and the cached last location, end here.
     */
    private fun getNearbyAirport(location: Location?) {
        ViewUtils.showNearbyAirport()
    }

    private fun getLastKnownLocation() {
        // The success listener is tied to the activity, so it is dropped when the activity stops;
        // a null result, meaning no cached fix, leads to no lookup.
        val locationResult = LocationServices.getFusedLocationProviderClient(activity!!).lastLocation
        locationResult.addOnSuccessListener(activity!!,
            object : OnSuccessListener<Location> {
                override fun onSuccess(locationResult: Location?) {
                    onLocation(locationResult)
                }

                fun onLocation(location: Location?) {
                    if (location != null) {
                        getNearbyAirport(location)
                    }
                }
            })
    }

    /**
     * Both OK and CANCELED from the settings dialog start the same network-provider updates; other
     * result codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == RequestCode.RequestCheckSetting.value) {
            when (resultCode) {
                Activity.RESULT_OK ->
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                            0,
                        0F,
                        locationListener
                    )

                Activity.RESULT_CANCELED ->
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0F,
                        locationListener
                    )
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code is used as an index into PermissionId values, so a code outside that
        // range throws.
        val requestId = PermissionId.values()[requestCode]
        when (requestId) {
            // Granted goes on to the settings check; denied shows the denial message on this
            // fragment's root view.
            PermissionId.LOCATION ->
                if (PermissionHelper.isGranted(grantResults))
                    requestLocationSetting()
                else
                    PermissionHelper.showPermissionDenied(
                        fragmentSearchCityBinding().root,
                        activity
                    )

            else -> {
            }
        }
    }

    override fun onDestroyView() {
        // The checks skip removal when setupLocationManager never ran; otherwise pending updates
        // are cancelled so no fix reaches a fragment without a view.
        if (::locationManager.isInitialized && ::locationListener.isInitialized)
            locationManager.removeUpdates(locationListener)
        super.onDestroyView()
    }
}
