/*
 * Shows a list of masked email addresses where at most one row can be picked, and keeps that
 * choice as one index shared by every view holder. Tapping a row or its radio button stores that
 * row's position and rebinds the whole list, so each row works out again whether its button is
 * checked. Callers read the current pick through selectedItem.
 */
package co.belrario.play.otp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.OtpEmailItemBinding as AdapterOtpEmailItemBinding

class MaskedEmailAdapter(private val emails: List<String>) :
    RecyclerView.Adapter<MaskedEmailAdapter.ViewHolder>() {

    /**
     * Index into emails of the picked row; -1 means nothing has been picked yet.
     */
    private var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val binding = AdapterOtpEmailItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(emails[position], position)
    }

    override fun getItemCount(): Int = emails.size

    inner class ViewHolder(private val binding: AdapterOtpEmailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(maskedEmail: String, position: Int) {
            binding.apply {
                this.maskedEmail.text = maskedEmail
                root.setOnClickListener { onSelect() }
                selectEmailRadioButton.setOnClickListener { onSelect() }
                selectEmailRadioButton.isChecked = selectPosition == position
            }
        }

        private fun onSelect() {
            selectPosition = adapterPosition
            // Rebinding every row is what unchecks the previously picked button.
            notifyDataSetChanged()
        }
    }

    val selectedItem: String get() {
        // Returns an empty string when no row has been picked.
        return if (selectPosition != -1) emails[selectPosition] else ""
    }

}
