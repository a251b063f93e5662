/*
 * Checks that a deep link uses the app's own scheme and strips passenger query parameters that
 * break the configured pax rules. paxValidator takes the business type from the second path
 * segment and sends flight, bus and train links to processPax and hotel links to processPaxRoom.
 * Both build a ProductRulesHelper from the configuration's paxRules and ask it whether the counts
 * are valid. When a check fails, removePax or removePaxRoom rebuilds the link without the
 * offending keys. Any other link is returned unchanged.
 */
package co.belrario.play.deeplink

import android.net.Uri
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.SchemeType
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.ProductRulesHelper
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DeepLinkValidator {
  /**
   * The empty check short-circuits, so Uri.parse never runs on an empty string.
   */
  fun isSchemeValid(deepLink: String): Boolean {
    return (deepLink.isNotEmpty() && Uri.parse(deepLink).scheme == SchemeType.ALIBABAIR.value)
  }

  // Drops passenger query parameters that break the configured pax rules for the link's business type.
  fun paxValidator(deepLink: String): String {
    var validatedDeepLink = deepLink
    // For a path "/x/hotel", the segments are ["x","hotel"] and index 1 yields "hotel". With fewer
    // than two segments the link is returned unchanged.
    var businessType: String? = if (Uri.parse(validatedDeepLink).pathSegments.size > 1) {
      Uri.parse(validatedDeepLink).pathSegments[1]
    } else {
      null
    }
    if (businessType != null) {
      // Business types not listed here fall through, and the link is returned untouched.
      when (businessType) {
        "bus", "domestic-flight", "international-flight", "train", "train-package" -> {
          validatedDeepLink = processPax(validatedDeepLink, businessType)
        }
        "hotel" -> {
          validatedDeepLink = processPaxRoom(validatedDeepLink, businessType)
        }
      }
    }
    return validatedDeepLink
  }

  private fun processPax(deepLink: String, businessType: String): String {
    var validatedDeepLink = deepLink
    val uri = Uri.parse(deepLink)
    // Missing parameters default to 1 adult, 0 children and 0 infants. A non-numeric value makes
    // toInt throw NumberFormatException, which is not caught here.
    val adult = uri.getQueryParameter("adult")?.toInt() ?: 1
    val child = uri.getQueryParameter("child")?.toInt() ?: 0
    val infant = uri.getQueryParameter("infant")?.toInt() ?: 0
    val productRulesHelper = ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules)
    val passengerRulesValidator = productRulesHelper.isPassengerRulesSatisfy(adult, child, infant, BusinessType.findEnumByDeepLinkPathName(businessType)).isValid
    when (passengerRulesValidator) {
      true -> {}
      false -> {
        validatedDeepLink = removePax(validatedDeepLink)
      }
    }
    return validatedDeepLink
  }

  private fun processPaxRoom(deepLink: String, businessType: String): String {
    var validatedDeepLink = deepLink
    val uri = Uri.parse(deepLink)
    val roomsJson = uri.getQueryParameter("room")
    if (!roomsJson.isNullOrEmpty()) {
      // The room parameter must be a JSON array of rooms, and Gson throws on malformed JSON.
      val roomList = (Gson().fromJson<List<HotelSearchParam.Room>>(uri.getQueryParameter("room"), object : TypeToken<List<HotelSearchParam.Room>>() {}.type)).toMutableList()
      // The room count is checked first. Then every room is checked on its own, and any single
      // failure turns the whole result false.
      var globalRulesValidator = ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules).isHotelRoomRulesSatisfy(roomList.size, BusinessType.findEnumByDeepLinkPathName(businessType)).isValid
      for (element in roomList.indices) {
        // A room with no adults list counts as 2 adults, and infants are always counted as 0 for
        // hotels.
        val adultCount = roomList[element].adults?.size ?: 2
        val childCount = roomList[element].children?.size ?: 0
        val infantCount = 0
        val isPassengerRulesSatisfyResult = ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules).isPassengerRulesSatisfy(adultCount, childCount, infantCount, BusinessType.findEnumByDeepLinkPathName(businessType))
        if (!isPassengerRulesSatisfyResult.isValid) {
          globalRulesValidator = false
        }
      }
      when (globalRulesValidator) {
        true -> Unit
        false -> {
          validatedDeepLink = removePaxRoom(validatedDeepLink)
        }
      }
    }
    return validatedDeepLink
  }

  private fun removePax(deepLink: String): String {
    val uri = Uri.parse(deepLink)
    // Each name appears once and getQueryParameter returns its first decoded value, so repeated
    // keys collapse to one. For example, "a=1&adult=2&b=x" becomes "a=1&b=x".
    val paramList = uri.queryParameterNames.filter {
      it != "adult" && it != "child" && it != "infant"
    }
    var params = ""
    for (element in paramList.indices) {
      if (params.isNotEmpty()) {
        params += "&"
      }
      params += paramList[element] + "=" + uri.getQueryParameter(paramList[element])
    }
    // The base is everything before the first "?". If every parameter was removed, the result ends
    // with a bare "?".
    val url = deepLink.split("?")[0]
    return "$url?$params"
  }

  private fun removePaxRoom(deepLink: String): String {
    val uri = Uri.parse(deepLink)
    // The query is rebuilt the same way as in removePax, but only the room key is dropped.
    val paramList = uri.queryParameterNames.filter {
      it != "room"
    }
    var params = ""
    for (element in paramList.indices) {
      if (params.isNotEmpty()) {
        params += "&"
      }
      params += paramList[element] + "=" + uri.getQueryParameter(paramList[element])
    }
    val url = deepLink.split("?")[0]
    return "$url?$params"
  }
}
