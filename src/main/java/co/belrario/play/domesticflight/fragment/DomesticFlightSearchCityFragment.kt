/*
 * Lets the user pick a domestic flight origin or destination city from search results, a list of
 * recent picks kept as JSON in AppPreferences, or a nearby-airport lookup. A city click fills the
 * FlightSearchParams read from the arguments or held by the activity-scoped view model, saves it
 * through the view model and goes back. The nearby-airport path checks the permission, then the
 * location settings, then asks the network provider for a fix, which onLocationChanged passes to
 * AppUtils.getNearestAirport. setupLocationManager must run before any of that, because
 * locationManager and locationListener are lateinit.
 */
package co.belrario.play.domesticflight.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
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
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.domesticflight.model.CityListResponse
import co.belrario.play.domesticflight.viewmodel.SearchCityDomesticFlightViewModel
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.enums.PermissionId
import co.belrario.play.global.enums.RequestCode
import co.belrario.play.global.fragment.BaseSearchCityFragment
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.PermissionHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

class DomesticFlightSearchCityFragment : BaseSearchCityFragment(), LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private lateinit var viewModel: SearchCityDomesticFlightViewModel
    /**
     * Null until readBundle finds params in the arguments or a click builds them; completeAction
     * saves only when it is non-null.
     */
    private var flightSearchParam: FlightSearchParams? = null
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationManager: LocationManager
    private lateinit var locationListener: LocationListener
    /**
     * Builds a high-accuracy request with a 10000 ms interval and a 5000 ms fastest interval. It
     * is used only to check the location settings, while the fixes themselves come from
     * LocationManager.
     */
    private fun createLocationRequest() {

        locationRequest = LocationRequest.create()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = (10000 / 2).toLong()
        with(locationRequest) {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    override fun completeAction() {
        // The back press follows the save, so the view model already holds the new params when
        // this screen is popped.
        flightSearchParam?.let { viewModel.saveSearchParams(it) }
        activity?.onBackPressed()
    }

    override fun getHint(): String {
        return getString(R.string.search_city_or_airport)
    }

    override fun onCityItemClick(baseCityModel: BaseCityModel) {
        // The cast throws ClassCastException if the base class hands over any other BaseCityModel
        // subtype.
        val cityModel = baseCityModel as CityListResponse.City

        getItemClick(cityModel)
        // Recent history is written after getItemClick, which has already called completeAction
        // and requested the back press.
        setRecentHistory(cityModel)
    }

    private fun getItemClick(city: CityListResponse.City) {
        flightSearchParam.let {
            // With no params from the arguments, the view model's current value is used, or a
            // fresh FlightSearchParams when that is null too.
            if (flightSearchParam == null) {
                flightSearchParam = if (viewModel.searchParamsLiveData.value != null) viewModel.searchParamsLiveData.value else FlightSearchParams()
            }
            // isSearchForOrigin, set in readBundle, decides which pair of fields gets the city's
            // domainCode and name. The other pair keeps its value, so picking a destination leaves
            // the origin untouched.
            if (isSearchForOrigin) {
                flightSearchParam?.origin = city.domainCode
                flightSearchParam?.originName = city.name
            } else {
                flightSearchParam?.destination = city.domainCode
                flightSearchParam?.destinationName = city.name
            }
        }
        completeAction()
    }

    override fun onFindLocationItemClick() {
        GlobalApplication.sendAnalyticsEvent("Feature", "NearbyAirport", "", 0L)
        // In offline mode the Play Services check is skipped and only the coarse location
        // permission is checked.
        if (AppConstants.isOffline) {
            if (PermissionHelper.hasPermission(context, ACCESS_COARSE_LOCATION)) {
                requestLocationSetting()
            } else {
                // The permission answer returns in onRequestPermissionsResult, which resumes the
                // flow at requestLocationSetting.
                PermissionHelper.requestNearbyAirportPermission(this, PermissionId.LOCATION.value, AppConstants.locationPermissions)
            }
        } else {
            val googleAPI = GoogleApiAvailability.getInstance()
            val result = googleAPI.isGooglePlayServicesAvailable(activity)
            // When Play Services is unavailable the flow stops here. A dialog is shown only if the
            // user can resolve the error; otherwise nothing happens.
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(activity, result, 2404).show()
                }
            } else if (PermissionHelper.hasPermission(context, ACCESS_COARSE_LOCATION)) {
                requestLocationSetting()
            } else {
                PermissionHelper.requestNearbyAirportPermission(this, PermissionId.LOCATION.value, AppConstants.locationPermissions)
            }
        }
    }

    /**
     * Checks the device settings against the high-accuracy request before asking for updates.
     * context!! throws if the fragment is detached.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationSetting() {
        val builder = LocationSettingsRequest.Builder()

        createLocationRequest()
        builder.addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(context!!)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener { t ->
            try {
                // getResult rethrows the task's failure as ApiException, so reaching the next line
                // means the settings already satisfy the request.
                t.getResult(ApiException::class.java)
                // With a minimum time of 0 and a minimum distance of 0, the first network fix is
                // delivered at once. onLocationChanged then removes the listener, so only that one
                // fix is used.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
                        0f, locationListener)
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED is handled; any other status code ends the flow
                // silently.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvable = exception as ResolvableApiException
                        val intent = resolvable.resolution
                        // The result of the settings dialog arrives in onActivityResult under
                        // RequestCheckSetting.
                        startIntentSenderForResult(intent.intentSender, RequestCode.RequestCheckSetting.value, null, 0, 0, 0, null)
                    } catch (ignored: IntentSender.SendIntentException) {
                    } catch (ignored: ClassCastException) {
                    }
                }
            }
        }
    }

    override fun setupLocationManager() {
        // The fragment itself is the listener, so removeUpdates here and in onDestroyView cancel
        // the same registration.
        locationListener = this

        locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onLocationChanged(location: Location?) {
        // Unregistering first keeps later fixes from triggering repeated airport lookups.
        locationManager.removeUpdates(locationListener)
        getNearbyAirport(location)
    }

    /**
     * Unlike the main flow, this path requires the GPS provider to be enabled and uses the fused
     * provider's last known location instead of a fresh fix.
     */
    override fun onConnected(connectionHint: Bundle?) {
        if (PermissionHelper.hasPermission(context, ACCESS_COARSE_LOCATION)) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getLastKnownLocation()
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // With a resolution the user is sent to fix the connection; otherwise only the error code
        // is logged.
        if (connectionResult.hasResolution()) {
            try {
                val activity = activity!!
                connectionResult.startResolutionForResult(activity, 90000)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        } else {
            Log.i("Current Location",
                    "Location services connection failed with code " + connectionResult.errorCode)
        }
    }

    private fun getNearbyAirport(location: Location?) {
        AppUtils.getNearestAirport(location)
    }


    override fun onProviderDisabled(provider: String?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Parses the stored JSON on each call; a null parse result or a null list yields an empty
     * list.
     */
    override fun getRecentCity(): List<BaseCityModel> {
        return Gson().fromJson(AppPreferences.getDomesticFlightRecentCitiesV2(), CityListResponse::class.java)?.result
                ?: emptyList()
    }

    override fun setupViewModel() {
        // The view model is scoped to the activity, so other fragments of that activity get the
        // same instance and search params. A missing activity throws.
        viewModel = ViewModelProviders.of(activity ?: throw Exception("Invalid Activity")).get(
            SearchCityDomesticFlightViewModel::class.java
        ) ?: throw Exception("Invalid Activity")
    }

    override fun readBundle() {
        flightSearchParam = arguments?.getParcelable(AppConstants.domesticFlightSearchParamsKey)

        // getBoolean defaults to false when the key is absent. With no arguments bundle at all,
        // the elvis makes the value true, which means an origin search.
        isSearchForOrigin = arguments?.getBoolean(AppConstants.fromKey, false) ?: true
    }

    private fun setRecentHistory(city: CityListResponse.City) {
        // The view type is set before saving, so stored entries come back from getRecentCity
        // already marked as recent.
        city.setViewType(CityItemViewType.RECENT_CITY)
        val responseCity: CityListResponse? = Gson().fromJson(AppPreferences.getDomesticFlightRecentCitiesV2(), CityListResponse::class.java)

        if (responseCity != null && responseCity.result.size > 0) {
            var found = false

            // Duplicates are matched by name only. For example, with stored [A, B], picking B
            // leaves the list as it is, while picking C gives [C, A, B].
            for (i in 0 until responseCity.result.size) {
                if (responseCity.result[i].name == city.name) {
                    found = true
                }
            }

            if (!found) {
                // At the cap, the oldest entry at the end is dropped before the new one is put
                // first, so a full list keeps its size.
                if (responseCity.result.size == recentSavedSize) {
                    responseCity.result.removeAt(responseCity.result.size - 1)
                }

                responseCity.result.add(0, city)
            }
            val recentCityList = Gson().toJson(responseCity)

            AppPreferences.setDomesticFlightRecentCitiesV2(recentCityList)
        } else {
            // When no list is stored, or the stored one is empty, a new list starts holding just
            // this city.
            val cityListModel = CityListResponse()
            val cityList = ArrayList<CityListResponse.City>()
            cityList.add(city)
            cityListModel.result = cityList

            val recentCityList = Gson().toJson(cityListModel)

            AppPreferences.setDomesticFlightRecentCitiesV2(recentCityList)
        }

    }


    /**
     * Builds the adapter rows. Unscrolled, with an empty keyword and stored recents, it gives
     * [empty header, recent header, recents..., popular header, cityItem...]; a typed keyword
     * gives just [empty header, cityItem...].
     */
    override fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel> {
        isToolbarFullChanged = false
        val itemList = mutableListOf<BaseCityModel>()


        // The empty header is added up front only when not scrolled. When scrolled, it is added
        // only for an empty keyword, which also sets isToolbarFullChanged.
        if (!isScrolled) itemList.add(getEmptyHeader())


        if (isKeywordEmpty()) {

            if (isScrolled) {
                isToolbarFullChanged = true
                itemList.add(getEmptyHeader())
            }

            if (getRecentCity().isNotEmpty()) {
                itemList.add(getHeader(getString(R.string.recent_search)))
                itemList.addAll(getRecentCity())
            }

            itemList.add(getHeader(getString(R.string.popular_city_flight)))
        }
        itemList.addAll(cityItem)
        return itemList
    }

    override fun setupSearchCityService() {
        // Each call observes a new search for the current keyword text, with this fragment as the
        // lifecycle owner.
        viewModel.searchCity(fragmentSearchCityBinding.keyword.text.toString()).observe(this, DataObserver(object : LoadCallback<CityListResponse> {
            override fun onSuccess(cityTrainResponse: CityListResponse?) {
                // A null body is reported as a connection failure. A successful empty result is
                // reported as no result, and a failed response with its own error message or a
                // generic one.
                if (cityTrainResponse == null) {
                    handleOnNoResult(getString(R.string.failed_connection))
                    return
                }
                if (cityTrainResponse.isSuccess) {
                    when (cityTrainResponse.result.size == 0) {
                        true -> handleOnNull(getString(R.string.no_result_found))
                        false -> setupCityList(cityTrainResponse.result.toMutableList())
                    }
                } else {
                    val message = if (!cityTrainResponse.error?.message.isNullOrEmpty() && cityTrainResponse.error != null) cityTrainResponse.error?.message else getString(R.string.false_service)
                    handleOnFalse(message!!)
                }
            }

            override fun onError(exception: Exception?, errorMessage: String?) {
                // A null or empty message falls back to the connection-failure text.
                handleOnFailed(if (errorMessage.isNullOrEmpty()) getString(R.string.failed_connection) else errorMessage)
            }
        }))
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // The cast only widens the type to a nullable Location, since lastLocation can complete
        // with null when no location is cached.
        val result: Task<Location?> = client.lastLocation as Task<Location?>

        // Bound to the activity, the listener is dropped when the activity stops; a null location
        // is ignored.
        result.addOnSuccessListener(activity!!, object : OnSuccessListener<Location?> {
            override fun onSuccess(location: Location?) {
                location?.let {
                    getNearbyAirport(it)
                }
            }
        })
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both OK and cancel start network updates, so a declined settings dialog still asks the
        // network provider for a fix.
        if (requestCode == RequestCode.RequestCheckSetting.value) {
            when (resultCode) {
                Activity.RESULT_OK -> locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
                        0f, locationListener)
                Activity.RESULT_CANCELED -> locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0f, locationListener)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code indexes PermissionId.values(), so a code outside the enum's range
        // throws.
        val permissionId = PermissionId.values()[requestCode]

        when (permissionId) {
            PermissionId.LOCATION -> {
                // When isAllZero accepts the grant results, the flow resumes at the settings
                // check; otherwise a snackbar is shown on the fragment root.
                if (PermissionHelper.isAllZero(grantResults))
                    requestLocationSetting()
                else
                    PermissionHelper.showCalendarAccessSnackbar(fragmentSearchCityBinding.root, activity)
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        // Updates are removed before the view is torn down, so the manager stops calling this
        // fragment once its view is gone. This needs setupLocationManager to have run.
        locationManager.removeUpdates(locationListener)
        super.onDestroyView()
    }

}
