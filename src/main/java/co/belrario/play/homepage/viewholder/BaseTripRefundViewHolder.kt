/*
 * Adds refund row behaviour to trip detail holders: subclasses supply the row index, title and
 * button text. Helpers fill the refund rule list and make the title toggle the rules. The title
 * toggles the request button together with the rules.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.global.model.RefundRule
import co.belrario.play.homepage.adapter.RefundRuleAdapter

abstract class BaseTripRefundViewHolder(
    protected val adapterTripRefundItemBinding: AdapterTripRefundItemBinding
): BaseTripDetailViewHolder(adapterTripRefundItemBinding.root){

    abstract fun getRowItem(): Int

    abstract fun getRefundTripTitle(): String

    abstract fun getRefundButtonText(): String
    /**
     * Subclasses call this helper with their rules.
     */
    protected fun setupRecyclerView(rules: List<RefundRule>) {
        adapterTripRefundItemBinding.refundRuleList.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning nested scrolling off lets the rule list scroll together with the outer
            // scrolling view.
            isNestedScrollingEnabled = false
            // With an empty list no adapter is set here, so the list keeps any adapter it already
            // had.
            if (rules.isNotEmpty()) {
                adapter = RefundRuleAdapter(rules)
            }
        }
    }

    protected fun setOnExpandClick(){
        // Subclasses call this helper so that tapping the title toggles the rule list.
        adapterTripRefundItemBinding.refundTitle.setOnClickListener(RefundRuleToggleListener(adapterTripRefundItemBinding))
    }

    // Shows or hides the refund rules together with the refund request button
    private class RefundRuleToggleListener(
        private val binding: AdapterTripRefundItemBinding
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Only the rule list's state is checked, and the button is set to match it, so after
            // any tap the two are either both shown or both hidden.
            val isVisible = binding.refundRuleList.visibility == View.VISIBLE
            when {
                isVisible -> {
                    binding.refundRuleList.visibility = View.GONE
                    binding.refundRequest.visibility = View.GONE
                }
                !isVisible -> {
                    binding.refundRuleList.visibility = View.VISIBLE
                    binding.refundRequest.visibility = View.VISIBLE
                }
            }
        }
    }
}
