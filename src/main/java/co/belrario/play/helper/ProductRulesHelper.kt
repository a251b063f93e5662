/*
 * Checks passenger counts, ages, genders and room counts against guard rules held in a FareRules
 * object, per business type. Each rule's condition is a text expression containing symbol names
 * such as AdultCount or AgeInDays. The check methods replace those names with the actual numbers
 * and evaluate the result with a Rhino script engine. The first rule that evaluates to true makes
 * the validation fail with that rule's message; if none fires, the result is valid.
 * getPassengerAgeType uses the same substitution on age definitions to pick the first matching
 * AgeType. One shared instance holds the rules and the engine.
 */
package co.belrario.play.helper

import co.belrario.play.global.enums.AgeType
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.GenderType
import co.belrario.play.global.model.Configure
import co.belrario.play.global.model.PassengerValidation
import co.belrario.play.global.model.RoomValidation
import co.belrario.play.helper.retrofit.model.global.FareRules as PaxRules
import co.belrario.play.train.enums.TrainPassengerKind
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.DateUtils
import javax.script.ScriptEngineManager

class ProductRulesHelper private constructor(private var paxRules: PaxRules?) {
    private val defaultAdultCount = 1
    private val adultSymbolExpression = "AdultCount"
    private val childSymbolExpression = "ChildCount"
    private val infantSymbolExpression = "InfantCount"
    private val roomSymbolExpression = "RoomCount"
    private val ageInDaysSymbolExpression = "AgeInDays"
    private val trainPassengerTypeExpression = "TrainPassengerType"
    private val genderTypeExpression = "Gender"

    /**
     * One engine is shared by every check method of the singleton.
     */
    private var mathExpressionEngine = ScriptEngineManager().getEngineByName("rhino")

    companion object {
        @Volatile
        private var instance: ProductRulesHelper? = null
        // The lookup is double-checked, with a second check inside synchronized, so only one
        // instance is built. A non-null paxRules replaces the rules of the existing instance,
        // while null keeps whatever rules were set before.
        fun getInstance(paxRules: PaxRules?): ProductRulesHelper =
            instance?.also { if (paxRules != null) it.paxRules = paxRules } ?: synchronized(this) {
                instance?.also { if (paxRules != null) it.paxRules = paxRules }
                    ?: ProductRulesHelper(paxRules).also { instance = it }
            }
    }

    // A guard rule is violated when its condition, with the symbols substituted, evaluates to true.
    fun isPassengerRulesSatisfy(
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        businessType: BusinessType
    ): PassengerValidation {
        val definitions = getPassengerRules(businessType)
        definitions.forEach { definition ->
            val expression =
                definition.condition.replace(adultSymbolExpression, adultCount.toString())
                    .replace(childSymbolExpression, childCount.toString())
                    .replace(infantSymbolExpression, infantCount.toString())

            try {
                // Example: condition "AdultCount + ChildCount > 9" with 2 adults and 8 children
                // becomes "2 + 8 > 9", which evaluates to true, so the rule fires and validation
                // fails.
                if (mathExpressionEngine.eval(expression) as Boolean) {
                    return PassengerValidation(false, definition.message)
                }
            } catch (ex: Exception) {
            }
        }

        return PassengerValidation(true)
    }

    /**
     * Only the Gender and AgeInDays symbols are substituted in this overload; other symbol names
     * stay as text.
     */
    fun isPassengerRulesSatisfy(
        ageInDays: Long,
        genderType: GenderType,
        businessType: BusinessType
    ): PassengerValidation {
        val definitions = getPassengerRules(businessType)
        definitions.forEach { definition ->
            val expression = definition.condition
                .replace(genderTypeExpression, genderType.value.toString())
                .replace(ageInDaysSymbolExpression, ageInDays.toString())
            try {
                if (mathExpressionEngine.eval(expression) as Boolean) {
                    return PassengerValidation(false, definition.message)
                }
            } catch (ex: Exception) {
            }
        }
        return PassengerValidation(true)
    }

    fun isHotelRoomRulesSatisfy(roomCount: Int, businessType: BusinessType): RoomValidation {
        val definitions = getPassengerRules(businessType)
        definitions.forEach { definition ->
            val expression = definition.condition
                .replace(roomSymbolExpression, roomCount.toString())

            try {
                if (mathExpressionEngine.eval(expression) as Boolean) {
                    return RoomValidation(false, definition.message)
                }
            } catch (ex: Exception) {
            }
        }
        return RoomValidation(true)
    }

    fun isTrainRulesValid(
        birthDateString: String?,
        departureDate: String,
        trainPassengerType: TrainPassengerKind,
        passengerGender: GenderType
    ): PassengerValidation {
        val ageInDays =
            DateUtils.getAgeInDays(birthDateString, departureDate)
        // The train rules are always read from the DomesticTrain product, whatever the caller's
        // context.
        val definitions = getPassengerRules(BusinessType.DomesticTrain)
        definitions.forEach { definition ->
            val expression = definition.condition.replace(trainPassengerTypeExpression, trainPassengerType.value.toString())
                .replace(genderTypeExpression, passengerGender.value.toString())
                .replace(ageInDaysSymbolExpression, ageInDays.toString())
            try {
                if (mathExpressionEngine.eval(expression) as Boolean) {
                    return PassengerValidation(false, definition.message)
                }
            } catch (ex: Exception) {
            }
        }
        return PassengerValidation(true)
    }

    /**
     * Products are matched on the enum's name. If the rules are missing or no product matches, the
     * list is empty and every check passes.
     */
    private fun getPassengerRules(type: BusinessType): List<Configure.GuardRules> =
        this.paxRules?.paxRules?.firstOrNull { conf -> conf.product == type.name }?.guardRules
            ?: emptyList()

    fun getAgeRangeLabel(ageType: AgeType, businessType: BusinessType): String {
        val label = this.paxRules?.paxRules?.firstOrNull { conf -> conf.product == businessType.name }?.definition?.firstOrNull { def -> def.ageType == ageType }?.label
        // Both a null label and an empty label come back as "".
        return if (label.isNullOrEmpty()) {
            ""
        } else {
            label
        }
    }

    fun getPassengerAgeType(
        birthDateString: String?,
        departureDate: String,
        businessType: BusinessType
    ): AgeType {
        val ageInDays =
            DateUtils.getAgeInDays(birthDateString, departureDate)
        // -1 means the age could not be calculated
        if (ageInDays == -1L) {
            return AgeType.UNKNOWN
        } else {
            val ageRanges =
                this.paxRules?.paxRules?.firstOrNull { conf -> conf.product == businessType.name }?.definition
            // The definitions are tried in order and the first true condition wins, so overlapping
            // age ranges resolve to the earlier entry. Evaluation errors are logged and count as
            // no match.
            val selectedRange = ageRanges?.firstOrNull { def ->
                try {
                    val expression =
                        def.condition.replace(ageInDaysSymbolExpression, ageInDays.toString())
                    return@firstOrNull mathExpressionEngine.eval(expression) as Boolean
                } catch (ex: Exception) {
                    CommonUtils.logException(ex)
                    return@firstOrNull false
                }
            }
            // If no definition matches, or the product has none, the result is UNKNOWN.
            return selectedRange?.ageType ?: AgeType.UNKNOWN
        }
    }
}
