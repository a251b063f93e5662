/*
 * Decides whether a homepage element with a ShowCondition is shown. If the element is dismissable,
 * its dismiss history in AppPreferences is checked first. The uppercased key then picks an auth
 * check or a balance check, each comparing the uppercased operator with the condition's string
 * value. A missing condition, id or showCount yields false. Any exception, such as an unknown enum
 * name or a value that cannot be parsed, is logged and also yields false.
 */
package co.belrario.play.homepage.epoxy

import co.belrario.play.global.model.landing.ShowCondition
import co.belrario.play.helper.AppPreferences
import co.belrario.play.homepage.enums.AuthBalanceType
import co.belrario.play.homepage.enums.ComparisonOperator
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.utils.CommonUtils

object ConditionEngine {

    fun isConditionSatisfy(
        showCondition: ShowCondition?,
        id: Int?,
        showCount: Int?,
        dismissive: Boolean?,
    ): Boolean {
        try {
            if (showCondition != null && id != null && showCount != null) {

                // A null dismissive throws here, and the catch below turns that into false.
                if (dismissive!!) {
                    // The element is hidden once its dismiss count reaches showCount (for example
                    // 3 dismisses with showCount 3). It is also hidden if its dismiss time is
                    // later than the stored last app-open time.
                    if (
                        AppPreferences.getShowConditionDismissCount(id.toString()) >= showCount ||
                        AppPreferences.getShowConditionDismissTime(id.toString()) > AppPreferences.getLastTimeOpenApp()
                    ) {
                        return false
                    }
                }

                // An unknown key makes valueOf throw, and the catch turns that into false.
                when (AuthBalanceType.valueOf(showCondition.key.toUpperCase())) {
                    AuthBalanceType.AUTH -> return isAuthConditionSatisfy(
                        showCondition.operator.toUpperCase(),
                        showCondition.value
                    )

                    AuthBalanceType.BALANCE -> return handleBalanceCondition(
                        showCondition.operator.toUpperCase(),
                        showCondition.value
                    )

                    else -> return false
                }

            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
            return false
        }
        return false
    }

    private fun handleBalanceCondition(operatorStr: String, value: String): Boolean {
        // Users who are not logged in never satisfy a balance condition.
        if (!CommonUtils.isUserLoggedIn()) return false
        val userBalance = AppDatabase.getInstance().userBalanceDao.userBalance

        val balance = userBalance.balance!!
        // A non-numeric value throws NumberFormatException, which the caller catches and turns
        // into false.
        val valueToCompare = value.toLong()

        // The operator is matched by enum constant name here, while the auth check below compares
        // it with labels.
        val operator = ComparisonOperator.valueOf(operatorStr)

        return when (operator) {
            ComparisonOperator.EQUAL -> balance == valueToCompare
            ComparisonOperator.NOT_EQUAL -> balance != valueToCompare
            ComparisonOperator.GREATER_THAN -> balance > valueToCompare
            ComparisonOperator.GREATER_THAN_OR_EQUAL -> balance >= valueToCompare
            ComparisonOperator.LESS_THAN -> balance < valueToCompare
            ComparisonOperator.LESS_THAN_OR_EQUAL -> balance <= valueToCompare
            else -> false
        }
    }

    private fun isAuthConditionSatisfy(operatorStr: String, value: String): Boolean {
        return isBooleanOperatorIsValid(operatorStr) &&
                ((CommonUtils.isUserLoggedIn() == value.toBoolean()) == (operatorStr == ComparisonOperator.EQUAL.label))
    }

    private fun isBooleanOperatorIsValid(operatorStr: String): Boolean {
        return operatorStr == ComparisonOperator.EQUAL.label || operatorStr == ComparisonOperator.NOT_EQUAL.label
    }
}
