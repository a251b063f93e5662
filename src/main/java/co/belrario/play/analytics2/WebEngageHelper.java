/*
 * Wraps the WebEngage SDK's user and analytics objects. Both are fetched from WebEngage.get() on
 * first use and cached in static fields. identifyUser copies a stored profile onto the SDK user,
 * and logout ends that identity through the same cached user.
 */
package co.belrario.play.analytics2;

import android.text.TextUtils;

import co.belrario.play.global.enums.GenderType;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.utils.CommonUtils;

import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.utils.Gender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebEngageHelper {

  private static User currentUser;
  private static Analytics analytics;

  /**
   * Returns the cached user, fetching it from the SDK and caching it when none is held yet.
   */
  private static User getUser() {
    User user = currentUser;
    if (user == null) {
      return currentUser = WebEngage.get().user();
    } else {
      return user;
    }
  }

  public static Analytics getAnalytics() {
    Analytics analytics = WebEngageHelper.analytics;
    if (analytics == null) {
      analytics = WebEngage.get().analytics();
      WebEngageHelper.analytics = analytics;
    }
    return analytics;
  }

  public static void identifyUser(UserProfile profile) {
    User user = getUser();

    // The profile id, converted to a string, is the login identity; the setters that follow
    // describe that user.
    user.login(String.valueOf(profile.getId()));
    user.setEmail(profile.getEmail());
    user.setPhoneNumber(profile.getPhoneNumber());
    user.setBirthDate(formatBirthDate(profile.getBirthDate()));
    user.setFirstName(profile.getFirstName());
    user.setLastName(profile.getLastName());
    user.setGender(toWebEngageGender(profile.getGender()));
    // The user is opted into all four listed channels on every identification.
    user.setOptIn(Channel.SMS, true);
    user.setOptIn(Channel.PUSH, true);
    user.setOptIn(Channel.EMAIL, true);
    user.setOptIn(Channel.IN_APP, true);

    String category = profile.getCategory();
    // Category is sent only when non-empty, so an empty or null value is not set as an attribute.
    if (!TextUtils.isEmpty(category)) {
      user.setAttribute("Category", category);
    }
  }

  /**
   * Keeps only the date part of a "yyyy-MM-dd'T'HH:mm:ss" value and outputs it as "yyyy-MM-dd".
   * Empty input gives "", and a parse failure is logged and also gives "".
   */
  private static String formatBirthDate(String value) {
    if (TextUtils.isEmpty(value)) return "";

    SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    try {
      Date parse = inputSdf.parse(value);
      SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      return outputSdf.format(parse);
    } catch (ParseException e) {
      CommonUtils.logException(e);
      return "";
    }
  }

  /**
   * An empty or null value gives OTHER; exactly "Male" (the name of GenderType.Male) gives MALE,
   * and any other text gives FEMALE.
   */
  private static Gender toWebEngageGender(String value) {
    if (TextUtils.isEmpty(value)) return Gender.OTHER;

    return value.equals(GenderType.Male.name()) ? Gender.MALE : Gender.FEMALE;
  }

  public static void logout() {
    getUser().logout();
  }
}
