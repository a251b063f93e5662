package co.belrario.play.global.model

/** One refund rule: when it applies (fee, shown as the description) and the penalty percent. */
data class RefundRule(val fee: String?, val penalty: String?) {
    val description: String? get() = fee
}
