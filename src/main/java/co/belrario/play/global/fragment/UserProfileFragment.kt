package co.belrario.play.global.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import co.belrario.play.R
import co.belrario.play.databinding.UserProfileFragmentBinding as FragmentUserProfileBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.GenderType
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.global.viewmodel.EditProfileViewModel
import co.belrario.play.helper.retrofit.model.account.EditProfileRequest as ProfileInfo
import co.belrario.play.helper.retrofit.model.otp.PhoneResponse
import co.belrario.play.homepage.model.ValidationResult
import co.belrario.play.homepage.mapping.EmptyStateController
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.otp.bottomsheet.EditPhoneNumberBottomSheet
import co.belrario.play.room.model.UserProfile
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import co.belrario.play.global.dialog.PersianDatePickerDialog
import com.google.android.material.button.MaterialButton
import java.util.Locale

/**
 * Profile screen. It fills its fields from the stored profile, switches between read-only and edit
 * mode, and sends edits through viewModel.updateProfile. The result comes back through the update
 * observer.
 */
class UserProfileFragment : Fragment() {

    private lateinit var binding: FragmentUserProfileBinding
    private var rootView: View? = null
    private var phone = ""
    private var email = ""
    private var genderType = GenderType.Male
    private var spinnerItems: MutableList<String> = mutableListOf()

    private val viewModel: EditProfileViewModel by lazy { (ViewModelProviders.of(this)[EditProfileViewModel::class.java]) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built once and kept in rootView. Later calls reuse the same binding, so the
        // observers and listeners below are never registered twice.
        if (rootView == null) {
            binding = FragmentUserProfileBinding.inflate(inflater, container, false)
            // The public methods further down (editProfile, editEmail, editPhone, changePassword,
            // birthdayClick, nationalCodeClick) are not called from this class. setFragment hands
            // this fragment to the binding.
            binding.setFragment(this)
            ViewHelper.initView(binding.root)
            binding.toolbar.title.text = activity!!.getString(R.string.user_profile)
            binding.emailTitle.text = String.format(Locale.ENGLISH, "%s:", getString(R.string.email))
            setupProfileDbObserver()
            setupUpdateProfileObserver()
            setupPhoneObserver()
            setSexSpinnerAdapter()
            setupInputFilter()
            setOnClick()
            // The screen always starts read-only, with the spinner hidden and the edit action
            // showing.
            handleEnableDisableEditableItem(false)
            updateEditProfileUi(false)
            setupUpdateProfileButton()
            AppUtils.hideKeyboard(activity)
            // This runs after setupUpdateProfileButton, which set the disabled color. It overrides
            // that so the button starts with the enabled color.
            AppUtils.setButtonColor(binding.updateProfile.btn, true)
            setupTextWatcher()
            rootView = binding.root

        }
        return binding.root
    }

    private fun setupProfileDbObserver() {
        // A null emission still updates the login empty state. Phone status is loaded only when a
        // profile exists.
        viewModel.getUserProfile().observe(this, Observer {
            it?.apply {
                setProfileData(it)
                viewModel.loadPhoneStatus()
            }

            setupLoginEmptyState(CommonUtils.isUserLoggedIn())
        })
    }


    private fun setupUpdateProfileObserver() {
        // disableButton ran before the request, so every branch here re-enables the button. On any
        // failure the fields are unlocked again so the user can correct them and resend.
        viewModel.getUpdateProfileResponse().observe(this, DataObserver(object : LoadCallback<UserProfileResponse> {
            override fun onSuccess(response: UserProfileResponse?) {
                enableButton()
                response?.let {
                    if (it.isSuccess()) {
                        updateEditProfileUi(false)
                        AppUtils.showAnchoredSnackbar(binding.snackbarAnchor, binding.root, getString(R.string.edit_profile_succeed_msg))
                        // Leaves edit mode and reloads the profile, which repopulates the fields
                        // through the profile observer.
                        viewModel.refreshUserProfile()
                    } else {
                        handleEnableDisableEditableItem(true)
                        // The server's error message is used when present; otherwise a generic
                        // service error is shown.
                        val message = response?.error?.message?.let { return@let it } ?: run { getString(R.string.false_service) }
                        AppUtils.showAnchoredSnackbar(binding.snackbarAnchor, binding.root, message)
                    }
                } ?: run {
                    AppUtils.showAnchoredSnackbar(binding.snackbarAnchor, binding.root, getString(R.string.failed_connection))
                    handleEnableDisableEditableItem(true)
                }
            }

            override fun onError(e: Exception?, msg: String?) {
                enableButton()
                handleEnableDisableEditableItem(true)
                AppUtils.showAnchoredSnackbar(binding.snackbarAnchor, binding.root, msg)
            }
        }))
    }


    private fun setupPhoneObserver() {
        viewModel.getPhoneResponse().observe(this, DataObserver(object : LoadCallback<PhoneResponse> {
            override fun onSuccess(response: PhoneResponse?) {
                response?.result?.let {
                    // A missing result leaves the verify icon in whatever state it already had.
                    binding.phoneVerifyIcon.visibility = if (it.isVerified) View.VISIBLE else View.GONE
                }
            }

            // Phone status errors are ignored, so the icon stays unchanged.
            override fun onError(e: Exception?, msg: String?) {}
        }))
    }

    private fun setSexSpinnerAdapter() {
        // The list order defines the spinner positions. A click maps back to a GenderType through
        // the display name, not through the index.
        spinnerItems = mutableListOf(GenderType.Male.getGenderName(), GenderType.Female.getGenderName())
        val adapter = ArrayAdapter(context!!, R.layout.spinner_textview_align, spinnerItems)
        adapter.setDropDownViewResource(R.layout.spinner_textview_align)
        binding.sexSpinner.setAdapter(adapter)
        binding.sexSpinner.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            genderType = GenderType.getGenderTypeByGenderName(spinnerItems[position])
            binding.gender.setText(genderType.getGenderName())
        }

    }

    private fun setupInputFilter() {
        binding.firstName.filters = arrayOf(getInputPersianFilter())
        binding.lastName.filters = arrayOf(getInputPersianFilter())
    }

    private fun getInputPersianFilter(): InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (!source.contains(" ") && !source.contains("")) {
                if (source.matches(getString(R.string.name_familyname_regex_validator).toRegex())) {
                    AppUtils.hideKeyboard(activity)
                    AppUtils.showAnchoredSnackbar(binding.snackbarAnchor, binding.root, getString(R.string.please_change_per))
                    return@InputFilter source.replace(getString(R.string.name_familyname_regex_validator).toRegex(), "")
                }
            } else {
                return@InputFilter source
            }
            null
        }


    /**
     * Only non-empty values overwrite a view. A null or empty field keeps its current text, so a
     * refresh never clears what is shown.
     */
    private fun setProfileData(profile: UserProfile) {
        profile.let {
            if (!it.firstName.isNullOrEmpty()) {
                binding.firstName.setText(profile.firstName)
            }
            if (!it.lastName.isNullOrEmpty()) {
                binding.lastName.setText(profile.lastName)
            }
            if (!it.birthday.isNullOrEmpty()) {
                // The stored birthday is converted to a Persian date and shown in local digits.
                // getProfileRequestBody reverses both steps.
                binding.birthday.setText(NumberFormatUtils.toLocalDigits(PersianDateUtils.toPersianDate(it.birthday)))
            }
            if (!it.gender.isNullOrEmpty()) {
                genderType = GenderType.getGenderTypeByGender(it.gender)
                binding.gender.setText(genderType.getGenderName())
                // sexSpinner text is set as well, because profileDataIsValid validates gender from
                // the spinner, not from the gender field.
                binding.sexSpinner.setText(genderType.getGenderName())
            }
            if (!it.nationalCode.isNullOrEmpty()) {
                binding.nationalCode.setText(NumberFormatUtils.toLocalDigits(it.nationalCode))
            }
            if (!it.phone.isNullOrEmpty()) {
                // Cached for the edit-phone sheet and the update request. It stays "" if the
                // profile has no phone.
                phone = it.phone
                binding.phone.text = String.format(Locale.ENGLISH, "%s: %s", getString(R.string.cell_phone_number), NumberFormatUtils.toLocalDigits(it.phone))
            }
            if (!it.email.isNullOrEmpty()) {
                email = it.email
                binding.email.text = String.format(Locale.ENGLISH, "%s", it.email)
            }
        }
    }

    private fun setOnClick() {
        binding.toolbar.backButton.setOnClickListener { handleBackPress() }
        binding.updateProfile.btn.setOnClickListener { updateProfile() }
        binding.emptyState.ctaButton.setOnClickListener {
            Navigation.findNavController(binding.root).run {
                // The empty-state call to action opens the OTP login deep link.
                DeepLinkProcessor(this, DeepLinkGenerator.generateOtpLoginDeepLink(true)).processLink()
            }
        }
    }

    /**
     * The profile, verify and change-password sections are shown only to a logged-in user. The
     * empty state is shown only otherwise.
     */
    private fun setupLoginEmptyState(isLogin: Boolean){
        setupEmptyState(isLogin.not())
        if (isLogin){
            binding.run {
                profileLayout.visibility = View.VISIBLE
                verifyLayout.visibility = View.VISIBLE
                changePassword.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                profileLayout.visibility = View.GONE
                verifyLayout.visibility = View.GONE
                changePassword.visibility = View.GONE
            }
        }
    }

    private fun setupEmptyState(isShow: Boolean){
        EmptyStateController.setupEmptyStateWithCta(binding.emptyState,
                isShow,
                getString(R.string.please_login_or_register),
                getString(R.string.profile_empty_state_login),
                getString(R.string.login_sing_up),
                R.drawable.ic_empty_state_trip_tour)
    }

    private fun handleBackPress() {
        AppUtils.hideKeyboard(activity)
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    fun changePassword() {
        val navController = Navigation.findNavController(binding.root)
        // context!! throws if this is called while the fragment is detached.
        val deepLink = context!!.getString(R.string.deep_link_in_app_change_password)
        DeepLinkProcessor(navController, deepLink).processLink()
    }

    fun editEmail() {
        val navController = Navigation.findNavController(binding.root)
        val deepLink = DeepLinkGenerator.generateEditEmailDeepLink(email)
        DeepLinkProcessor(navController, deepLink).processLink()
    }

    fun editPhone() {
        this.activity?.supportFragmentManager?.let { manager ->
            EditPhoneNumberBottomSheet().apply {
                // The same cached phone is passed under both "phone" and "username". It is empty
                // when the profile had no phone.
                arguments = bundleOf("phone" to phone,
                                     "edit_mode_key" to true,
                                     "complete-profile" to false,
                                     "username" to phone)
                show(manager, tag)
            }
        }
    }

    fun editProfile() {
        handleEnableDisableEditableItem(true)
        updateEditProfileUi(true)
    }

    private fun updateProfile() {
        // Nothing is sent unless all fields pass. Inputs and the button then stay locked until the
        // update observer responds.
        if (profileDataIsValid().not()) return
        handleEnableDisableEditableItem(false)
        disableButton()
        viewModel.updateProfile(getProfileRequestBody())
    }

    /**
     * The spinner is visible only in edit mode. Leaving edit mode does not reset field contents.
     */
    private fun handleEnableDisableEditableItem(isEditMode: Boolean) {
        if (isEditMode) {
            binding.firstName.isEnabled = true
            binding.lastName.isEnabled = true
            binding.nationalCode.isEnabled = true
            binding.birthday.isEnabled = true
            binding.gender.isEnabled = true
            binding.sexSpinner.visibility = View.VISIBLE
            binding.firstName.requestFocus()
        } else {
            binding.firstName.isEnabled = false
            binding.lastName.isEnabled = false
            binding.nationalCode.isEnabled = false
            binding.birthday.isEnabled = false
            binding.gender.isEnabled = false
            binding.sexSpinner.visibility = View.GONE
        }
    }

    private fun updateEditProfileUi(isEditMode: Boolean) {
        if (isEditMode) {
            // INVISIBLE rather than GONE keeps the space reserved, so swapping the edit action and
            // the update button does not shift the layout.
            binding.editProfile.visibility = View.INVISIBLE
            binding.updateProfile.btn.visibility = View.VISIBLE
            binding.firstNameDivider.visibility = View.GONE
            binding.lastNameDivider.visibility = View.GONE
            binding.nationalCodeDivider.visibility = View.GONE
            binding.genderDivider.visibility = View.GONE
            binding.verticalDivider.visibility = View.GONE
        } else {
            binding.editProfile.visibility = View.VISIBLE
            binding.updateProfile.btn.visibility = View.INVISIBLE

            binding.firstNameDivider.visibility = View.VISIBLE
            binding.lastNameDivider.visibility = View.VISIBLE
            binding.nationalCodeDivider.visibility = View.VISIBLE
            binding.genderDivider.visibility = View.VISIBLE
            binding.verticalDivider.visibility = View.VISIBLE
        }
    }

    private fun setupUpdateProfileButton(): Unit {
        with(binding.updateProfile.btn) {
            AppUtils.setButtonColor(this, false)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            text = getString(R.string.edit_information)
            context?.let {
                icon = ContextCompat.getDrawable(it, R.drawable.ic_done_24dp)
                setTextColor(ContextCompat.getColor(it, R.color.white))
                iconTint = ContextCompat.getColorStateList(it, R.color.white)
            }
        }
    }


    private fun setupTextWatcher() {
        binding.firstName.addTextChangedListener(firstNameTextEditorWatcher)
        binding.lastName.addTextChangedListener(lastNameTextEditorWatcher)
        binding.nationalCode.addTextChangedListener(nationalCodeTextEditorWatcher)
        binding.birthday.addTextChangedListener(birthdayTextEditorWatcher)
    }

    private val firstNameTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Typing clears the error set by profileDataIsValid and restores the normal underline
            // for this field only.
            binding.textInputLayoutFirstName.error = ""
            binding.firstName.background = AppUtils.getEditTextUnderline(true)
        }
    }
    private val lastNameTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.textInputLayoutLastName.error = ""
            binding.lastName.background = AppUtils.getEditTextUnderline(true)
        }
    }

    private val nationalCodeTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.textInputLayoutNationalCode.error = ""
            binding.nationalCode.background = AppUtils.getEditTextUnderline(true)
        }
    }
    private val birthdayTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.textInputLayoutBirthday.error = ""
            binding.birthday.background = AppUtils.getEditTextUnderline(true)
        }
    }



    fun nationalCodeClick(): Boolean {
        return binding.nationalCode.requestFocusFromTouch()
    }

    fun birthdayClick(): Unit {
        // The picker is seeded with the current birthday text, which is in local digits. The
        // chosen date is written back in local digits.
        object : PersianDatePickerDialog(context, binding.birthday.text.toString()) {
            override fun onDateSelected(date: String) {
                binding.birthday.setText(NumberFormatUtils.toLocalDigits(date))
            }
        }.show()
    }

    /**
     * All five checks run before the combined result, so every invalid field shows its error at
     * once instead of only the first. Gender has no error view; a failure there only blocks the
     * update.
     */
    private fun profileDataIsValid(): Boolean {
        val firstNameValidation: ValidationResult = ValidationUtils.getFirstNameValidation(binding.firstName.text.toString())
        val lastNameValidation: ValidationResult = ValidationUtils.getLastNameValidation(binding.lastName.text.toString())
        val birthDateValidation: ValidationResult = ValidationUtils.getBirthdayValidation(binding.birthday.text.toString())
        val genderValidation: ValidationResult = ValidationUtils.getGenderValidation(binding.sexSpinner.text.toString())
        val nationalCodeValidation: ValidationResult = ValidationUtils.getNationalCodeValidation(binding.nationalCode.text.toString())

        binding.textInputLayoutFirstName.error = firstNameValidation.errorMessage
        binding.textInputLayoutLastName.error = lastNameValidation.errorMessage
        binding.textInputLayoutBirthday.error = birthDateValidation.errorMessage
        binding.textInputLayoutNationalCode.error = nationalCodeValidation.errorMessage

        binding.firstName.background = AppUtils.getEditTextUnderline(firstNameValidation.isValid)
        binding.lastName.background = AppUtils.getEditTextUnderline(lastNameValidation.isValid)
        binding.birthday.background = AppUtils.getEditTextUnderline(birthDateValidation.isValid)
        binding.nationalCode.background = AppUtils.getEditTextUnderline(nationalCodeValidation.isValid)

        return firstNameValidation.isValid && lastNameValidation.isValid
                && birthDateValidation.isValid && genderValidation.isValid
                && nationalCodeValidation.isValid

    }

    private fun getProfileRequestBody(): ProfileInfo {
        return ProfileInfo().apply {
            setFirstName(binding.firstName.text.toString())
            setLastName(binding.lastName.text.toString())
            // Reverses the display format: local digits are converted to English digits, then the
            // Persian date to a Gregorian date.
            setBirthDate(PersianDateUtils.toGregorianDate(NumberFormatUtils.toEnglishDigits(binding.birthday.text.toString())))
            // Gender comes from the genderType field, which is set by the spinner click or the
            // loaded profile, not from any view text.
            setGender(GenderType.getGenderTypeByGender(genderType.name))
            setNationalCode(NumberFormatUtils.toEnglishDigits(binding.nationalCode.text.toString()))
            // The phone is not editable here; the cached value from the loaded profile is sent
            // unchanged.
            setPhone(phone)
        }
    }


    private fun enableButton(): Unit {
        binding.updateProfile.btn.run {
            isEnabled = true
            // The progress bar is shown only while the button is disabled for a pending update.
            binding.updateProfile.progressBar.visibility = View.GONE
            AppUtils.setButtonColor(this, true)
        }
    }

    private fun disableButton() {
        binding.updateProfile.btn.run {
            isEnabled = false
            binding.updateProfile.progressBar.visibility = View.VISIBLE
            AppUtils.setButtonColor(this, false)
        }
    }


}
