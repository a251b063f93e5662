/*
 * Fetches the landing page sections over Retrofit and keeps AppPreferences as the shared store:
 * each returned section's items are written there as JSON along with its updatedAt version, and
 * the lists shown to observers are always parsed back from those strings. Building an instance
 * publishes whatever is already cached, then requests all sections. A successful response rewrites
 * the cache and republishes. An error or an empty non-204 response falls back to the cache
 * instead, choosing the body variant by network state. The stored versions feed back into the next
 * request's query string.
 */
package co.belrario.play.global.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.enums.LandingSection
import co.belrario.play.global.model.landing.BaseModel
import co.belrario.play.global.model.landing.Skeleton
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.data.landing.model.LandingResponse
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.LandingApi
import co.belrario.play.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Response

/**
 * Loads the landing page header, body and footer, caches each as JSON with its version in
 * AppPreferences, and publishes the combined list as header, then body, then footer.
 */
open class LandingRepository {

    /**
     * Set only by single-section successes in setSectionData; the ALL path and every cache
     * fallback write homepageLiveData instead.
     */
    private val headerLiveData = MutableLiveData<List<BaseModel>>()
    private val bodyLiveData = MutableLiveData<List<BaseModel>>()
    private val footerLiveData = MutableLiveData<List<BaseModel>>()
    private val homepageLiveData = MutableLiveData<List<BaseModel>>()
    /**
     * Receives the error callback's message, and only when it is non-empty.
     */
    private val networkMessage = MutableLiveData<String>()
    /**
     * Subclassing TypeToken captures the full List<BaseModel> type so Gson serializes the elements
     * as BaseModel; reading back uses Array<BaseModel> instead.
     */
    private class Token : TypeToken<List<BaseModel>>()
    private val LIST_TYPE = Token().type
    private val gson = Gson()
    private var isFirstCall = true


    companion object {}

    init {
        if (isFirstCall){
            // Publishes synchronously, before any network call, so observers get cached content at
            // once; an empty store yields an empty list. LiveData.value must be set on the main
            // thread, so construction must happen there.
            homepageLiveData.value = getHeaderFromCache() + getBodyFromCache() + getFooterFromCache()
            isFirstCall = false
        }
        callLandingPageService(LandingSection.ALL)
    }

    fun callLandingPageService(landingSection: LandingSection) {
        // The path is relative to the client's base URL, and enqueue makes the call asynchronous,
        // so results arrive only through the callbacks below.
        ApiClient.getInstance().create(LandingApi::class.java).getLanding(getUrl(landingSection))
            .enqueue(object : BaseApiCallback<LandingResponse>() {
                override fun onSuccess(
                    call: Call<LandingResponse?>,
                    response: Response<LandingResponse>,
                    s: String?
                ) {
                    // Three outcomes: a body with a non-204 code updates the cache; a null body
                    // with a non-204 code falls back to the cache; a 204 does neither, so the
                    // published list stays as it was.
                    if (response.body() != null && response.code() != 204) {
                        setSectionData(landingSection, response)
                    } else if (response.code() != 204) {
                        connectionHandler()
                    }
                }

                // Any failure ends in the cache fallback, whether or not a message came with it.
                override fun onError(call: Call<LandingResponse?>, e: Throwable, s: String?) {
                    if (!s.isNullOrEmpty()) {
                        networkMessage.value = s
                    }
                    connectionHandler()
                }
            })
    }

    private fun connectionHandler() {
        getTripleSectionFromCache(
            AppUtils.isNetworkConnected((GlobalApplication.getAppContext())))
    }

    private fun getTripleSectionFromCache(isConnected: Boolean) {
        // Same header, body, footer order as the ALL success path, but the body comes from
        // getBodySection rather than straight from the cache.
        val fullList: MutableList<BaseModel> = ArrayList()
        fullList.addAll(getHeaderFromCache())
        fullList.addAll(getBodySection(isConnected))
        fullList.addAll(getFooterFromCache())
        homepageLiveData.setValue(fullList)
    }

    // Offline, a cached body that still starts with a skeleton placeholder is replaced by the body without it
    private fun getBodySection(isConnected: Boolean): List<BaseModel> {
        var bodySectionList: List<BaseModel>
        if (isConnected) {
            // When online, the loading-free body variant is always used.
            bodySectionList = getBodyWithoutLoadingFromCache()
        } else {
            bodySectionList =
                if (getBodyFromCache().firstOrNull()?.item?.first == Skeleton::class.simpleName) getBodyWithoutLoadingFromCache() else getBodyFromCache()
        }
        return bodySectionList
    }

    /**
     * Each section's stored version is appended as a query value. For example, a stored header
     * version of 5 makes the HEADER path end in "headerVersion=5".
     */
    fun getUrl(landingSection: LandingSection): String {
        return when (landingSection) {
            LandingSection.HEADER -> "api/v1/mobile/applications/153/page/home?&headerVersion=" + AppPreferences.getLandingHeaderVersion()
            LandingSection.BODY -> "api/v1/mobile/applications/153/page/home?&bodyVersion=" + AppPreferences.getLandingBodyVersion()
            LandingSection.FOOTER -> "api/v1/mobile/applications/153/page/home?&footerVersion=" + AppPreferences.getLandingFooterVersion()
            LandingSection.ALL -> "api/v1/mobile/applications/153/page/home?&headerVersion=" + AppPreferences.getLandingHeaderVersion() + "&bodyVersion=" + AppPreferences.getLandingBodyVersion() + "&footerVersion=" + AppPreferences.getLandingFooterVersion()
        }
    }

    fun getHomePageData(): LiveData<List<BaseModel>> {
        return homepageLiveData
    }

    /**
     * A single-section success refreshes only that section's LiveData; homepageLiveData is rebuilt
     * only for ALL.
     */
    private fun setSectionData(section: LandingSection, response: Response<LandingResponse>) {
        when (section) {
            LandingSection.HEADER -> {
                updateCache(LandingSection.HEADER, response)
                headerLiveData.value = getHeaderFromCache()
            }
            LandingSection.BODY -> {
                updateCache(LandingSection.BODY, response)
                bodyLiveData.value = getBodyFromCache()
            }
            LandingSection.FOOTER -> {
                updateCache(LandingSection.FOOTER, response)
                footerLiveData.value = getFooterFromCache()
            }
            LandingSection.ALL -> {
                updateCache(LandingSection.ALL, response)
                val fullList: MutableList<BaseModel> = ArrayList()
                fullList.addAll(getHeaderFromCache())
                fullList.addAll(getBodyFromCache())
                fullList.addAll(getFooterFromCache())
                homepageLiveData.value = fullList
            }
        }
    }

    private fun updateCache(section: LandingSection, response: Response<LandingResponse>) {
        when (section) {
            LandingSection.HEADER -> updateHeaderCache(response)
            LandingSection.BODY -> updateBodyCache(response)
            LandingSection.FOOTER -> updateFooterCache(response)
            // Each section writes its own preference keys, so the order here does not change the
            // result. A section missing from the response keeps its earlier JSON and version.
            LandingSection.ALL -> {
                updateHeaderCache(response)
                updateFooterCache(response)
                updateBodyCache(response)
            }
        }
    }

    private fun updateFooterCache(response: Response<LandingResponse>) {
        var version: Long? = null
        val list = response.body()?.sections?.footer?.items
        // With null items, neither the JSON nor the version is written, so the previous version is
        // sent again on the next request.
        if (list != null) {
            AppPreferences.setLandingFooter(gson.toJson(list, LIST_TYPE))
            version = response.body()?.sections?.footer?.updatedAt
            AppPreferences.setLandingFooterVersion(version)
        }
    }

    private fun updateBodyCache(response: Response<LandingResponse>) {
        var version: Long? = null
        val list = response.body()?.sections?.body?.items
        if (list != null) {
            AppPreferences.setLandingBody(gson.toJson(list, LIST_TYPE))
            version = response.body()?.sections?.body?.updatedAt
            AppPreferences.setLandingBodyVersion(version)
        }
    }

    private fun updateHeaderCache(response: Response<LandingResponse>) {
        var version: Long? = null
        val list = response.body()?.sections?.header?.items
        if (list != null) {
            AppPreferences.setLandingHeader(gson.toJson(list, LIST_TYPE))
            version = response.body()?.sections?.header?.updatedAt
            AppPreferences.setLandingHeaderVersion(version)
        }
    }

    private fun getHeaderFromCache(): List<BaseModel> {
        // An empty stored string means nothing is cached and gives an empty list; otherwise the
        // JSON array is parsed and copied into a list.
        return if (AppPreferences.getLandingHeader().length == 0) ArrayList() else gson.fromJson(
            AppPreferences.getLandingHeader(), Array<BaseModel>::class.java
        ).toList()
    }

    private fun getBodyFromCache(): List<BaseModel> {
        return if (AppPreferences.getLandingBody().length == 0) ArrayList() else gson.fromJson(
            AppPreferences.getLandingBody(), Array<BaseModel>::class.java
        ).toList()
    }

    private fun getBodyWithoutLoadingFromCache(): List<BaseModel> {
        // Reads its own stored string, separate from the regular body key, and applies the same
        // empty check.
        return if (AppPreferences.getLandingBodyWithoutBody().length == 0) ArrayList() else gson.fromJson(
            AppPreferences.getLandingBodyWithoutBody(), Array<BaseModel>::class.java
        ).toList()
    }

    private fun getFooterFromCache(): List<BaseModel> {
        return if (AppPreferences.getLandingFooter().length == 0) ArrayList() else gson.fromJson(
            AppPreferences.getLandingFooter(), Array<BaseModel>::class.java
        ).toList()
    }
}
