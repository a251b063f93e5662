package co.belrario.play.global.model.landing

/** key: AUTH or BALANCE; operator: a ComparisonOperator label; value compared against it. */
data class ShowCondition(var key: String = "", var operator: String = "", var value: String = "")
