/*
 * Presents a bottom sheet where the user sets adult, child and infant counts and, for some
 * subclasses, picks one of three trip classes. Every count change is tried first and then checked
 * against the passenger rules from ConfigRepository for the subclass's business type. A rejected
 * change is rolled back and explained in a toast, with toasts limited to one per 2000 ms.
 * onCreateView seeds the counts through the subclass, then draws labels, counter button icons and
 * the trip class group. accept hands the result to the subclass and then dismisses the sheet.
 */
package co.belrario.play.global.passenger

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetBasePassengerKindBinding
import co.belrario.play.global.enums.AgeType
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.model.PassengerValidation
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.ProductRulesHelper
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.utils.AppUtils

abstract class BasePassengerKindBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetBasePassengerKindBinding
    /**
     * Default counts, which subclasses may replace in setPassengerCount before onCreateView draws
     * them.
     */
    protected var adultCount = 1
    protected var childCount = 0
    protected var infantCount = 0
    /**
     * Set when a toast is shown and cleared by a delayed runnable on showToastHandler, so a burst
     * of rejected taps produces one toast.
     */
    private var isErrorMessageVisible = false
    private var showToastHandler: Handler? = null
    private val errorMessageDurationTime = 2000L

    /**
     * The age labels are computed once, when the fragment instance is constructed, so
     * getBusinessType() runs during construction and uses whatever rules the config holds at that
     * moment.
     */
    private val adultAgeDescription = ProductRulesHelper.getInstance(ConfigRepository.getInstance().configure?.paxRules).getAgeRangeLabel(AgeType.ADULT,getBusinessType())
    private val childAgeDescription = ProductRulesHelper.getInstance(ConfigRepository.getInstance().configure?.paxRules).getAgeRangeLabel(AgeType.CHILD,getBusinessType())
    private val infantAgeDescription = ProductRulesHelper.getInstance(ConfigRepository.getInstance().configure?.paxRules).getAgeRangeLabel(AgeType.INFANT,getBusinessType())

    /**
     * Order matters here: binding is assigned first because every later step reads it.
     * setPassengerCount runs before the UI setup so the shown numbers and button states reflect
     * the subclass's counts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = BottomSheetBasePassengerKindBinding.inflate(inflater, container, false)
        .also {
            binding = it
            // Passes this fragment to the layout's listener variable, through which the layout can
            // reach public methods such as incrementAdultCount and accept.
            binding.setListener(this)
            binding.title.text = this.getTitle()
            setPassengerCount()
            setupPassengerUi()
            updateCounterButtonUi(adultCount, childCount, infantCount)
            setupTripClassTypeUi()
        }
        .root

    abstract fun getTitle(): String
    abstract fun getBusinessType(): BusinessType
    abstract fun sendSearchParams()
    abstract fun setPassengerCount()
    abstract fun isHaveTripClass(): Boolean

    private fun setupPassengerUi() {
        binding.adultCount.text = AppUtils.toPersianDigits(adultCount.toString())
        binding.childCount.text = AppUtils.toPersianDigits(childCount.toString())
        binding.infantCount.text = AppUtils.toPersianDigits(infantCount.toString())
        binding.adultAgeDescription.text = adultAgeDescription
        binding.childAgeDescription.text = childAgeDescription
        binding.infantAgeDescription.text = infantAgeDescription
    }

    /**
     * Each button is enabled by asking whether the count one step away would pass the rules. With
     * counts (1, 0, 0), adult minus is judged on (0, 0, 0) and infant plus on (1, 0, 1), so icons
     * match what a tap would actually do.
     */
    protected open fun updateCounterButtonUi(adultCount: Int, childCount: Int, infantCount: Int) {
        updateIncrementButtonUi(getPassengerRulesValidation(adultCount + 1, childCount, infantCount).isValid, binding.adultPlusButton)
        updateDecrementButtonUi(getPassengerRulesValidation(adultCount - 1, childCount, infantCount).isValid, binding.adultMinusButton)
        updateIncrementButtonUi(getPassengerRulesValidation(adultCount, childCount + 1, infantCount).isValid, binding.childPlusButton)
        updateDecrementButtonUi(getPassengerRulesValidation(adultCount, childCount - 1, infantCount).isValid, binding.childMinusButton)
        updateIncrementButtonUi(getPassengerRulesValidation(adultCount, childCount, infantCount + 1).isValid, binding.infantPlusButton)
        updateDecrementButtonUi(getPassengerRulesValidation(adultCount, childCount, infantCount - 1).isValid, binding.infantMinusButton)
    }

    private fun updateIncrementButtonUi(isActive: Boolean, button: ImageView) {
        button.setImageResource(if (isActive) R.drawable.ic_plus_active else R.drawable.ic_plus_deactive)
    }

    private fun updateDecrementButtonUi(isActive: Boolean, button: ImageView) {
        button.setImageResource(if (isActive) R.drawable.ic_minus_active else R.drawable.ic_minus_deactive)
    }

    private fun setupTripClassTypeUi() {
        // Without a trip class, the radio group and its divider are removed from layout. Otherwise
        // the labels are set, then the listener, then the default selection, so the selection can
        // reach the subclass handler.
        when (isHaveTripClass()) {
            true -> {
                setupTripClassRadioButtonUi()
                setupTripClassClickHandler()
                selectTripClassType()
            }
            else -> {
                binding.tripClassTypeRadioGroup.visibility = View.GONE
                binding.tripClassTypeDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Labels default to empty; subclasses with trip classes override these.
     */
    protected open fun getFirstTripClassTypeText() = ""
    protected open fun getSecondTripClassTypeText() = ""
    protected open fun getThirdTripClassTypeText() = ""

    private fun setupTripClassRadioButtonUi() {
        binding.firstTripClassType.text = getFirstTripClassTypeText()
        binding.secondTripClassType.text = getSecondTripClassTypeText()
        binding.thirdTripClassType.text = getThirdTripClassTypeText()
    }

    protected open fun handleFirstTripClassType() {}
    protected open fun handleSecondTripClassType() {}
    protected open fun handleThirdTripClassType() {}

    private fun setupTripClassClickHandler() {
        // Checked ids other than the three trip class buttons are ignored.
        binding.tripClassTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.first_trip_class_type -> handleFirstTripClassType()
                R.id.second_trip_class_type -> handleSecondTripClassType()
                R.id.third_trip_class_type -> handleThirdTripClassType()
            }
        }
    }

    /**
     * The preselected trip class defaults to the first button unless a subclass overrides it.
     */
    protected open fun getTripClassType(): Int = R.id.first_trip_class_type

    private fun selectTripClassType() {
        binding.tripClassTypeRadioGroup.check(getTripClassType())
    }

    /**
     * The count is changed first and the new triple is validated. For example, adultCount 1
     * becomes 2 and (2, childCount, infantCount) is checked; if rejected it returns to 1 and the
     * rule's message is shown unless a toast is already on screen.
     */
    fun incrementAdultCount() {
        adultCount++
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                adultCount--
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.adultCount, adultCount)
        }
    }

    /**
     * Same try-then-roll-back pattern as incrementAdultCount. This method sets no lower bound of
     * its own, so only the rules stop the count from going below one or zero.
     */
    fun decrementAdultCount() {
        adultCount--
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                adultCount++
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.adultCount, adultCount)
        }
    }

    /**
     * Same try-then-roll-back pattern as incrementAdultCount, applied to childCount.
     */
    fun incrementChildCount() {
        childCount++
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                childCount--
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.childCount, childCount)
        }
    }

    /**
     * Same try-then-roll-back pattern, applied to childCount; only the rules keep it from going
     * negative.
     */
    fun decrementChildCount() {
        childCount--
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                childCount++
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.childCount, childCount)
        }
    }

    /**
     * Same try-then-roll-back pattern, applied to infantCount.
     */
    fun incrementInfantCount() {
        infantCount++
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                infantCount--
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.infantCount, infantCount)
        }
    }

    /**
     * Same try-then-roll-back pattern, applied to infantCount; only the rules keep it from going
     * negative.
     */
    fun decrementInfantCount() {
        infantCount--
        val validation = getPassengerRulesValidation(adultCount, childCount, infantCount)
        when {
            !validation.isValid -> {
                infantCount++
                if (!isErrorMessageVisible) {
                    showPassengerErrorMessage(validation.message)
                }
            }
            validation.isValid -> handleSatisfiedRuleUi(binding.infantCount, infantCount)
        }
    }

    /**
     * All six buttons are refreshed, not just the pair for this count, because changing one count
     * can change whether the others may move.
     */
    private fun handleSatisfiedRuleUi(countButton: TextView, count: Int) {
        countButton.text = AppUtils.toPersianDigits(count.toString())
        updateCounterButtonUi(adultCount, childCount, infantCount)
    }

    private fun showPassengerErrorMessage(errorMessage: String?) {
        // With a null or empty message, no toast is shown and the throttle timer is not started,
        // so the next rejected tap can still show one.
        if (errorMessage.isNullOrEmpty()) {
            return
        }
        val toast = Toast.makeText(this.requireContext(), errorMessage, Toast.LENGTH_LONG)
        // The font is set by casting the toast's view to LinearLayout and its first child to
        // TextView, so this relies on that view structure.
        val toastLayout = toast.view as LinearLayout
        val toastTV = toastLayout.getChildAt(0) as TextView
        toastTV.typeface = AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular")
        // Places the toast at the bottom, raised by 72 dp.
        toast.setGravity(Gravity.BOTTOM, 0, AppUtils.dpToPixels(72))
        toast.show()

        setupShowErrorMessageTimer()
    }

    // Blocks further error toasts until errorMessageDurationTime has passed.
    private fun setupShowErrorMessageTimer(): Boolean {
        // The handler is created on first use and reused afterwards; Handler() attaches to the
        // looper of the calling thread.
        if (showToastHandler == null) {
            showToastHandler = Handler()
        }
        isErrorMessageVisible = true
        // Each call posts a fresh runnable that clears the flag after errorMessageDurationTime.
        showToastHandler!!.postDelayed(Runnable { isErrorMessageVisible = false }, errorMessageDurationTime)
        return isErrorMessageVisible
    }

    /**
     * The rules are looked up again on every call, so a config change takes effect on the next
     * tap. If configure is null, paxRules is passed to ProductRulesHelper as null.
     */
    private fun getPassengerRulesValidation(adultCount: Int, childCount: Int, infantCount: Int): PassengerValidation {
        return ProductRulesHelper.getInstance(ConfigRepository.getInstance().configure?.paxRules).isPassengerRulesSatisfy(adultCount, childCount, infantCount,getBusinessType())
    }

    /**
     * sendSearchParams runs before dismiss, so the subclass reads the final counts while the
     * fragment is still showing.
     */
    fun accept() {
        sendSearchParams()
        closeBottomSheet()
    }

    fun closeBottomSheet() {
        dismiss()
    }
}
