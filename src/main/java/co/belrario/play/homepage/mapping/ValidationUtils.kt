/*
 * Validates form input strings for sign-in, phone entry, trip search, hotel search and profile
 * details, and returns a ValidationResult that pairs a pass flag with a localized error message.
 * Each check is a chain of branches: the first failing condition supplies the message, and input
 * that passes every test yields ValidationResult(true) with no message. Messages are read from
 * string resources through GlobalApplication.getContext() only when a branch fails. The phone
 * checks run NumberFormatUtils.toEnglishDigits on the input first, and getEmailOrPhoneValidation
 * picks the phone or email check from the input's first character.
 */
package co.belrario.play.homepage.mapping

import android.util.Patterns
import co.belrario.play.R
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.homepage.model.ValidationResult
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils

/**
 * Holds no state, so its functions can be called in any order and from any caller.
 */
object ValidationUtils {
    /**
     * The empty test comes before the length test, so "" gets the enter-password message rather
     * than the length message. Length counts UTF-16 chars, so "12345" fails and "123456" passes.
     */
    fun getPasswordValidation(password: String): ValidationResult {
        return if (password.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.please_enter_your_password)
            ValidationResult(false, message)
        } else if (password.length < 6) {
            val message = GlobalApplication.getContext().getString(R.string.pass_length_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Compares with exact, case-sensitive equality. Two empty strings match and pass, so emptiness
     * has to be caught by getPasswordValidation.
     */
    fun getConfirmPasswordValidation(password: String, confirmPassword: String): ValidationResult {
        return if (password != confirmPassword) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_same_password)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    fun getPhoneValidation(phoneNumber: String): ValidationResult {
        // The prefix and length tests below run on this converted text, not on the raw input.
        val number = NumberFormatUtils.toEnglishDigits(phoneNumber).toString()
        return if (number.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.mobile_null_error)
            ValidationResult(false, message)
        } else if (!number.startsWith("09") && !number.startsWith("+989")) {
            val message = GlobalApplication.getContext().getString(R.string.mobile_format_error)
            ValidationResult(false, message)
        } else if (number.startsWith("+989") && number.length != 13) {
            val message =
                GlobalApplication.getContext().getString(R.string.mobile_number_digit_high_boundary_error)
            ValidationResult(false, message)
        } else if (number.startsWith("09") && number.length != 11) {
            val message =
                GlobalApplication.getContext().getString(R.string.mobile_number_digit_low_boundary_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Accepts the "09" form and the bare "9" form, but not "+989". A "+" input sent here by
     * getEmailOrPhoneValidation therefore fails with the OTP format message.
     */
    fun getOtpPhoneValidation(phoneNumber: String): ValidationResult {
        val number = NumberFormatUtils.toEnglishDigits(phoneNumber).toString()
        return if (number.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.mobile_null_error)
            ValidationResult(false, message)
        } else if (!number.startsWith("09") && !number.startsWith("9")) {
            val message =
                GlobalApplication.getContext().getString(R.string.mobile_otp_format_error)
            ValidationResult(false, message)
        } else if (number.startsWith("9") && number.length != 10) {
            val message =
                GlobalApplication.getContext().getString(R.string.mobile_number_digit_ten_error)
            ValidationResult(false, message)
        } else if (number.startsWith("09") && number.length != 11) {
            val message =
                GlobalApplication.getContext().getString(R.string.mobile_number_digit_low_boundary_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * The empty test comes first, so "" gets the enter-email message rather than the invalid-email
     * one.
     */
    fun getEmailValidation(email: String): ValidationResult {
        return if (email.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.please_enter_your_email)
            ValidationResult(false, message)
        } else if (!isValidEmail(email)) {
            val message = GlobalApplication.getContext().getString(R.string.email_valid)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    fun getEmailOrPhoneValidation(emailOrPhone: String): ValidationResult {
        val message: String
        return if (emailOrPhone.isEmpty()) {
            message =
                GlobalApplication.getContext().getString(R.string.please_enter_your_email_or_phone)
            ValidationResult(false, message)
        } else if (emailOrPhone.toCharArray()[0].isDigit() || emailOrPhone.toCharArray()[0].toString() == "+") {
            // phone
            getOtpPhoneValidation(emailOrPhone)
        } else if (!emailOrPhone.toCharArray()[0].isDigit()) {
            // email
            getEmailValidation(emailOrPhone)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Only emptiness is checked, so a blank " " passes.
     */
    fun getFromCityValidation(city: String): ValidationResult {
        return if (city.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.fromcity_null_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Same rule as the origin check, with its own message: only "" fails.
     */
    fun getToCityValidation(city: String): ValidationResult {
        return if (city.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.tocity_null_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Only "" fails. The text is not parsed as a date.
     */
    fun getSelectDateValidation(date: String): ValidationResult {
        return if (date.isEmpty()) {
            val message = GlobalApplication.getContext().getString(R.string.start_date_null_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Takes a single string for a date range and rejects only when it is empty.
     */
    fun getSelectDatesValidation(date: String): ValidationResult {
        return if (date.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.start_end_date_null_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Exact string equality, so differing case or spacing counts as different cities, and two
     * empty strings count as the same.
     */
    fun getSameCitiesValidation(origin: String, destination: String): ValidationResult {
        return if (origin == destination) {
            val message = GlobalApplication.getContext().getString(R.string.from_equal_to_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Rejects any pair of equal country strings with the domestic-flight message. Other country
     * values are not inspected.
     */
    fun getSameIranianCountryValidation(
        originCountry: String,
        destinationCountry: String
    ): ValidationResult {
        return if (originCountry == destinationCountry) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_use_domestic_flight)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Null gives false. Otherwise the whole sequence must match Patterns.EMAIL_ADDRESS, because
     * matches() requires a full match rather than a substring.
     */
    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }


    // Hotel
    fun getHotelDestinationValidation(city: String): ValidationResult {
        // Only "" fails, with the hotel-specific destination message.
        return if (city.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.hotel_destination_selection_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Only "" fails. The date text is not parsed.
     */
    fun getHotelSelectDateValidation(date: String): ValidationResult {
        return if (date.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.hotel_selection_date_error)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }


    // Profile Detail
    fun getFirstNameValidation(firstName: String): ValidationResult {
        // Only "" fails, so whitespace-only names pass.
        return if (firstName.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_firstName)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Same emptiness-only rule as the first-name check.
     */
    fun getLastNameValidation(lastName: String): ValidationResult {
        return if (lastName.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_lastName)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Only "" fails. The birthday format and range are not checked here.
     */
    fun getBirthdayValidation(birthday: String): ValidationResult {
        return if (birthday.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_birthday)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Any non-empty gender string passes.
     */
    fun getGenderValidation(gender: String): ValidationResult {
        return if (gender.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_sex)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }

    /**
     * The empty test runs first, so AppUtils.isValidNationalCode only ever receives non-empty
     * text, and an empty field gets its own enter-code message instead of the incorrect-code one.
     */
    fun getNationalCodeValidation(nationalCode: String): ValidationResult {
        return if (nationalCode.isEmpty()) {
            val message =
                GlobalApplication.getContext().getString(R.string.please_enter_nationalCode)
            ValidationResult(false, message)
        } else if (!AppUtils.isValidNationalCode(nationalCode)) {
            val message =
                GlobalApplication.getContext().getString(R.string.national_code_incorrect)
            ValidationResult(false, message)
        } else {
            ValidationResult(true)
        }
    }
}
