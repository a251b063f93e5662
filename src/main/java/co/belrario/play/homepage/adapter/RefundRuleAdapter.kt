/*
 * Shows one row per refund rule. It inflates a single layout and binds each rule by its position.
 * The rows are display only and take no callback.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterRefundRuleItemBinding
import co.belrario.play.global.model.RefundRule
import co.belrario.play.homepage.viewholder.RefundRuleViewHolder

/** The refund rules of a trip detail's refund card, one row each. */
class RefundRuleAdapter(private val rules: List<RefundRule>) : RecyclerView.Adapter<RefundRuleViewHolder>() {
    /**
     * Only one view type; attachToRoot is false so RecyclerView can attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RefundRuleViewHolder(AdapterRefundRuleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RefundRuleViewHolder, position: Int) = holder.bind(rules[position])

    /**
     * The count follows the list passed at construction; an empty list shows no rows.
     */
    override fun getItemCount() = rules.size
}
