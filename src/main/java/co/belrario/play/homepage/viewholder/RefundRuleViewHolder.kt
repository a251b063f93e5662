/*
 * Fills one refund rule row. The penalty and the description each go through toPersianDigits
 * before being set on their text views.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterRefundRuleItemBinding
import co.belrario.play.global.model.RefundRule
import co.belrario.play.utils.toPersianDigits

class RefundRuleViewHolder(private val adapterRefundRuleItemBinding: AdapterRefundRuleItemBinding) : RecyclerView.ViewHolder(adapterRefundRuleItemBinding.root) {

    fun bind(refundRule: RefundRule) {
        // Only the digits are converted; nothing else, such as a percent sign, is added here.
        adapterRefundRuleItemBinding.percent.text = refundRule.penalty.toPersianDigits()
        adapterRefundRuleItemBinding.description.text = refundRule.description.toPersianDigits()
    }
}
