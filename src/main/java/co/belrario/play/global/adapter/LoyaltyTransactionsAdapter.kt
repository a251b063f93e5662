/*
 * A two-view-type RecyclerView adapter: position 0 is the header once a score is set, and every
 * other position maps into items shifted by the header count. Both kinds use anonymous holders
 * whose texts are set by view id on each bind, with numbers truncated, grouped in thousands and
 * put into Persian digits.
 */
package co.belrario.play.global.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.global.model.LoyaltyScoreHistoriesResponse
import co.belrario.play.homepage.HomepageActivity
import co.belrario.play.room.model.LoyaltyScoreMilestone
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils

/**
 * The loyalty screen's list: the user's standing (level, score, promotion) on top once setScore has
 * it, then the score history rows. The list is the fragment's own, which appends pages to it.
 */
class LoyaltyTransactionsAdapter(
    private val activity: HomepageActivity,
    private val items: MutableList<LoyaltyScoreHistoriesResponse.Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var score: LoyaltyScoreMilestone? = null

    fun setScore(score: LoyaltyScoreMilestone) {
        this.score = score
        // Adding the header shifts every item's position by one, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * With a score and 5 items the count is 6, position 0 is HEADER and position 3 binds items[2].
     */
    private fun headerCount() = if (score == null) 0 else 1

    override fun getItemViewType(position: Int) = if (position < headerCount()) HEADER else ITEM

    override fun getItemCount() = headerCount() + items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADER) R.layout.adapter_loyalty_score_header else R.layout.adapter_loyalty_transaction_item
        // The anonymous holder keeps no view references; each bind looks its texts up by id.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (getItemViewType(position) == HEADER) {
            score?.let {
                view.text(R.id.loyalty_level_text, it.currentLevel)
                view.text(R.id.loyalty_score_text, "${points(it.score)} ${activity.getString(R.string.score)}")
                view.text(R.id.loyalty_promotion_text, it.promotionText)
            }
        } else {
            val item = items[position - headerCount()]
            view.text(R.id.loyalty_item_description, item.description)
            view.text(R.id.loyalty_item_score, points(item.score))
            // Only the part of creationTime before 'T' is shown; a null time shows empty.
            view.text(R.id.loyalty_item_date, NumberFormatUtils.toPersianDigits(item.creationTime.orEmpty().substringBefore('T')))
        }
    }

    /**
     * toLong drops the fraction rather than rounding: 1234.9 becomes 1234 before grouping, and
     * null becomes 0.
     */
    private fun points(value: Double?) =
        NumberFormatUtils.toPersianDigits(AppUtils.formatThousands((value ?: 0.0).toLong().toString()))

    private fun View.text(id: Int, value: String?) {
        // A null value shows as empty text.
        findViewById<TextView>(id).text = value.orEmpty()
    }

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
