package co.belrario.play.internationalhotel.bottomsheet

import android.os.Bundle
import android.os.Handler
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetHotelPassengerKindBinding
import co.belrario.play.global.enums.AgeType
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.model.PassengerValidation
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.ProductRulesHelper
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.internationalhotel.adapter.ChildAgeAdapter
import co.belrario.play.utils.AppUtils

// the counter buttons by the click each one is wired to in the binding
private val BottomSheetHotelPassengerKindBinding.decrementAdult get() = adultIncrease
private val BottomSheetHotelPassengerKindBinding.incrementAdult get() = childIncrease
private val BottomSheetHotelPassengerKindBinding.decrementChild get() = childDecrease
private val BottomSheetHotelPassengerKindBinding.incrementChild get() = tripClassButton

/**
 * An abstract base bottom sheet with common UI updates and handling of user interactions,
 * also responsible for the passenger rules validation.
 */
abstract class BaseHotelPassengerKindBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetHotelPassengerKindBinding

    /**
     * The same instance is handed to every adapter built in setupChildAgeAdapter as its
     * selections.
     */
    protected val childAgeList = SparseIntArray()
    private val adultAgeDescription: String
    private val childAgeDescription: String
    private var childPickerAdapter: ChildAgeAdapter? = null
    var adultCount = 1
    var childCount = 0
    private var showToastHandler: Handler? = null
    private val errorMessageDurationTime: Long = 2000
    private var isErrorMessageVisible = false

    /**
     * This runs during base-class construction and calls the abstract getBusinessType(), so
     * implementations must not rely on their own fields being initialised yet.
     */
    init {
        adultAgeDescription = ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules).getAgeRangeLabel(AgeType.ADULT, getBusinessType())
        childAgeDescription = ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules).getAgeRangeLabel(AgeType.CHILD, getBusinessType())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BottomSheetHotelPassengerKindBinding.inflate(inflater, container, false)
        binding.setPresenter(this)
        binding.title.text = getTitle()
        // This must run before the adapter and UI setup so that counts set by the subclass are the
        // ones rendered.
        setPassengerCount()
        setupChildAgeAdapter()
        setupPassengerUi()
        updateCounterButtonUi(adultCount, childCount)
        return binding.root
    }

    private fun setupChildAgeAdapter() {
        val childAgesArray: List<String> = resources.getStringArray(R.array.int_hotel_ages).toList()
        childPickerAdapter = ChildAgeAdapter(childAgesArray)
        childPickerAdapter!!.setSelections(childAgeList)
        childPickerAdapter!!.setChildCount(childCount)
        binding.childAgeList.layoutManager = GridLayoutManager(context, 3)
        binding.childAgeList.adapter = childPickerAdapter
        binding.childAgeList.setHasFixedSize(true)
    }

    private fun setupPassengerUi() {
        binding.adultCount.text = AppUtils.toPersianDigits(adultCount.toString())
        binding.childCount.text = AppUtils.toPersianDigits(childCount.toString())
        binding.adultAgeDescription.text = adultAgeDescription
        binding.childAgeDescription.text = childAgeDescription
    }

    /**
     * Validate specified number of passengers and update plus and
     * minus ui of adult and child passenger counters.
     */
    private fun updateCounterButtonUi(adult: Int, child: Int) {
        // Each button looks one step ahead. For example, with adult=1 and child=0, decrementAdult
        // is active only if (0, 0) passes the rules.
        updateIncrementButtonUi(
            getPassengerRulesValidation(adult + 1, child).isValid,
            binding.incrementAdult
        )
        updateDecrementButtonUi(
            getPassengerRulesValidation(adult - 1, child).isValid,
            binding.decrementAdult
        )

        updateIncrementButtonUi(
            getPassengerRulesValidation(adult, child + 1).isValid,
            binding.incrementChild
        )
        updateDecrementButtonUi(
            getPassengerRulesValidation(adult, child - 1).isValid,
            binding.decrementChild
        )
    }

    private fun updateIncrementButtonUi(isActive: Boolean, button: ImageView) {
        button.setImageResource(if (isActive) R.drawable.ic_plus_active else R.drawable.ic_plus_deactive)
    }

    private fun updateDecrementButtonUi(isActive: Boolean, button: ImageView) {
        button.setImageResource(if (isActive) R.drawable.ic_minus_active else R.drawable.ic_minus_deactive)
    }

    /**
     * Increase adult passenger count, in case of non-valid result
     * show proper message to user.
     */
    fun incrementAdultCount() {
        // The count is changed first, validated, and rolled back on failure, so adultCount and
        // childCount only ever hold a combination that passed the rules.
        adultCount++
        val validation: PassengerValidation = getPassengerRulesValidation(adultCount, childCount)
        if (!validation.isValid) {
            adultCount--
            if (!isErrorMessageVisible) {
                showPassengerErrorMessage(validation.message)
            }
        } else {
            handleSatisfiedRuleUi(binding.adultCount, adultCount)
        }
    }

    /**
     * Decrease adult passenger count, in case of non-valid result
     * show proper message to user.
     */
    fun decrementAdultCount() {
        adultCount--
        val validation = getPassengerRulesValidation(adultCount, childCount)
        if (!validation.isValid) {
            adultCount++
            if (!isErrorMessageVisible) {
                showPassengerErrorMessage(validation.message)
            }
        } else {
            handleSatisfiedRuleUi(binding.adultCount, adultCount)
        }
    }

    /**
     * Increase child passenger count, in case of non-valid result
     * show proper message to user.
     */
    fun incrementChildCount() {
        childCount++
        val validation = getPassengerRulesValidation(adultCount, childCount)
        if (!validation.isValid) {
            childCount--
            if (!isErrorMessageVisible) {
                showPassengerErrorMessage(validation.message)
            }
        } else {
            handleSatisfiedRuleUi(binding.childCount, childCount)
            // The adapter is rebuilt so the picker gets the new childCount.
            setupChildAgeAdapter()
        }
    }

    /**
     * Decrease child passenger count, in case of non-valid result
     * show proper message to user.
     */
    fun decrementChildCount() {
        childCount--
        val validation = getPassengerRulesValidation(adultCount, childCount)
        if (!validation.isValid) {
            childCount++
            if (!isErrorMessageVisible) {
                showPassengerErrorMessage(validation.message)
            }
        } else {
            handleSatisfiedRuleUi(binding.childCount, childCount)
            setupChildAgeAdapter()
        }
    }

    /**
     * Set passenger or child count views by given view and value also update passenger's view count.
     * @param countButton [TextView] reference.
     * @param count passenger's count result.
     */
    private fun handleSatisfiedRuleUi(countButton: TextView, count: Int) {
        countButton.text = AppUtils.toPersianDigits(count.toString())
        updateCounterButtonUi(adultCount, childCount)
    }

    /**
     * Show toast passenger validation error message with proper duration time.
     * @param errorMessage message for showing to user.
     */
    private fun showPassengerErrorMessage(errorMessage: String?) {
        // When the message is null or empty, no toast is shown and the suppression timer is not
        // started.
        if (errorMessage.isNullOrEmpty()) return
        val toast = Toast.makeText(GlobalApplication.getAppContext(), errorMessage, Toast.LENGTH_LONG)
        // When the default toast view is a LinearLayout whose first child is the
        // message TextView, that TextView gets the app font.
        val toastLayout = toast.view as? LinearLayout
        val toastTV = toastLayout?.getChildAt(0) as? TextView
        toastTV?.typeface =
            AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular")
        toast.setGravity(Gravity.BOTTOM, 0, AppUtils.dpToPixels(72))
        toast.show()
        setupShowErrorMessageTimer()
    }

    /**
     * Marks the error message as visible for [errorMessageDurationTime] so that
     * repeated clicks on the counter buttons don't show further messages meanwhile.
     * @return always true.
     */
    private fun setupShowErrorMessageTimer(): Boolean {
        // The handler is created once and reused for every later toast.
        if (showToastHandler == null) {
            showToastHandler = Handler()
        }
        isErrorMessageVisible = true
        // Each call posts its own reset, so the flag clears 2000 ms after the toast that set it.
        showToastHandler!!.postDelayed(
            { isErrorMessageVisible = false },
            errorMessageDurationTime
        )
        return isErrorMessageVisible
    }

    /**
     * Check passenger counts validation.
     * @param adult adult passenger count.
     * @param child child passenger count.
     * @return PassengerValidation
     */
    private fun getPassengerRulesValidation(adult: Int, child: Int): PassengerValidation {
        return ProductRulesHelper.getInstance(ConfigRepository.getInstance().getConfigure()?.paxRules)
            .isPassengerRulesSatisfy(adult, child, 0, getBusinessType())
    }

    /**
     * Send entered data like passengers and it's kind actually.
     */
    abstract fun sendSearchParams()


    fun accept() {
        // Search params are sent before dismiss() so the subclass reads the counts while the sheet
        // is still attached.
        sendSearchParams()
        closeBottomSheet()
    }

    fun closeBottomSheet() {
        dismiss()
    }

    abstract fun getBusinessType(): BusinessType
    abstract fun getTitle(): String

    /**
     * Return a list holding a fixed age of 30 for each adult.
     * @return a list of all adults' age with dummy data.
     */
    protected fun getAdultAgeList(count: Int): List<Int> {
        // Every adult gets the fixed age 30, and a count of 0 returns an empty list.
        val adultList: MutableList<Int> = ArrayList()
        for (i in 0 until count) {
            adultList.add(30)
        }
        return adultList
    }

    /**
     * Return the selected age of each child from the age picker.
     * @return selected age of all children.
     */
    protected fun getChildAgeList(count: Int): List<Int> {
        val childAges = ArrayList<Int>()
        for (i in 0 until count) {
            // The !! throws NullPointerException if the adapter has not been built yet or has no
            // selection for index i.
            childAges.add(childPickerAdapter?.getSelection(i)!!)
        }
        return childAges
    }

    /**
     * Called in [onCreateView] before the passenger views are set up.
     */
    abstract fun setPassengerCount()
}
