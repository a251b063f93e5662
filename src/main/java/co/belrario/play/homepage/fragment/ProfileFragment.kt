/*
 * Profile tab. Two LiveData streams from one UserProfileRepository drive the screen: the profile
 * stream decides between member and guest layout, sets the display name and rebuilds the section
 * list, and the balance stream fills the credit text. Sections are plain Section values whose type
 * number is also the RecyclerView view type. ProfileListAdapter creates a card, action or text
 * holder per type. Card and action holders route taps back to onItemClick, which navigates, opens
 * the login link or shows the logout dialog. profilePage and loyaltyProfile are also called from
 * the layout.
 */
package co.belrario.play.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.databinding.ActionCardItemBinding as AdapterActionCardItemBinding
import co.belrario.play.databinding.AdapterProfileListCardItemBinding
import co.belrario.play.databinding.AdapterProfileTextItemBinding
import co.belrario.play.databinding.ProfileFragmentBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.homepage.dialog.LogoutDialog
import co.belrario.play.homepage.enums.ProfileItemType
import co.belrario.play.homepage.viewholder.BaseProfileItemViewHolder
import co.belrario.play.homepage.viewholder.ProfileItemActionTypeViewHolder
import co.belrario.play.homepage.viewholder.ProfileItemTypeViewHolder
import co.belrario.play.homepage.viewholder.ProfileTextTypeViewHolder
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.FormatUtils

/**
 * The profile tab: the user's name and credit over the profile lists (account, loyalty, finances,
 * contact us, logout); a guest sees the login card and contact us instead.
 */
class ProfileFragment : Fragment() {
    private lateinit var binding: ProfileFragmentBinding
    /**
     * One instance serves both the profile and the balance streams observed below.
     */
    private val userProfileRepository = UserProfileRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        binding.profileList.layoutManager = LinearLayoutManager(context)
        // Observed with viewLifecycleOwner, so the observers end with the view and a recreated
        // view observes again.
        userProfileRepository.getUserProfileLiveData().observe(viewLifecycleOwner, Observer { profile ->
            val loggedIn = profile != null && CommonUtils.isUserLoggedIn()
            // For each part the Persian name is used if present, else the Latin one, and null
            // parts are dropped. Example: namePersian null, name A and lastNamePersian B give "A
            // B". If both parts are missing, the blank result falls back to the email, then to the
            // phone.
            binding.profileNameText.text = if (loggedIn) listOfNotNull(profile.namePersian ?: profile.name, profile.lastNamePersian ?: profile.lastName)
                .joinToString(" ").ifBlank { profile.email ?: profile.phone } else ""
            binding.guestTitle.visibility = if (loggedIn) View.GONE else View.VISIBLE
            binding.creditLabel.visibility = if (loggedIn) View.VISIBLE else View.GONE
            binding.creditText.visibility = if (loggedIn) View.VISIBLE else View.GONE
            // A new adapter replaces the old one on every profile emission, which is how the list
            // switches between member and guest sections.
            binding.profileList.adapter = ProfileListAdapter(sections(loggedIn))
        })
        userProfileRepository.getUserBalanceLiveData().observe(viewLifecycleOwner, Observer { balance ->
            binding.creditText.text = if (balance == null) "" else "%,d %s".format(balance.balance, FormatUtils.getCurrencyUnit())
        })
        return binding.root
    }

    /** The user name or picture: the account's details to edit, or the login for a guest. */
    fun profilePage() {
        // A guest gets the OTP login deep link (generated with false), processed against this
        // fragment's nav controller.
        if (CommonUtils.isUserLoggedIn()) findNavController().navigate(R.id.editProfileFragment)
        else DeepLinkProcessor(findNavController(), DeepLinkGenerator.generateOtpLoginDeepLink(false)).processLink()
    }

    fun loyaltyProfile() {
        findNavController().navigate(R.id.loyaltyProfileFragment)
    }

    /**
     * Only CARD and ACTION rows call this; text rows have no click.
     */
    private fun onItemClick(item: ProfileItemType) {
        when (item) {
            ProfileItemType.EDIT_PROFILE -> profilePage()
            ProfileItemType.LOYALTY -> loyaltyProfile()
            ProfileItemType.FINANCIAL_MANAGEMENT -> findNavController().navigate(R.id.financialManagementFragment)
            ProfileItemType.CONTACT_US -> findNavController().navigate(R.id.contactUsFragment)
            ProfileItemType.LOGOUT -> LogoutDialog(requireContext()).showSignOutDialog()
        }
    }

    /** One section: a card of rows (CARD), the guest's login card (ACTION) or a text line (TEXT). */
    private class Section(val type: Int, val items: MutableList<ProfileItemType>? = null, val text: String? = null)

    /**
     * Member: a card with edit, loyalty and finances, a card with contact and logout, then the
     * version line. Guest: the login action card, a card with contact only, then the version line.
     */
    private fun sections(loggedIn: Boolean): List<Section> {
        val version = getString(R.string.home_app_version, CommonUtils.getVersionName(requireContext()))
        return if (loggedIn) listOf(
            Section(CARD, mutableListOf(ProfileItemType.EDIT_PROFILE, ProfileItemType.LOYALTY, ProfileItemType.FINANCIAL_MANAGEMENT)),
            Section(CARD, mutableListOf(ProfileItemType.CONTACT_US, ProfileItemType.LOGOUT)),
            Section(TEXT, text = version)
        ) else listOf(
            Section(ACTION),
            Section(CARD, mutableListOf(ProfileItemType.CONTACT_US)),
            Section(TEXT, text = version)
        )
    }

    /**
     * Each section is one row, and Section.type is returned as its view type, so it must be one of
     * the companion constants.
     */
    private inner class ProfileListAdapter(private val sections: List<Section>) : RecyclerView.Adapter<BaseProfileItemViewHolder>() {
        override fun getItemViewType(position: Int) = sections[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                // Any view type other than CARD or ACTION, in practice TEXT, gets a text holder
                // without a click callback.
                CARD -> ProfileItemTypeViewHolder(AdapterProfileListCardItemBinding.inflate(inflater, parent, false)) { onItemClick(it) }
                ACTION -> ProfileItemActionTypeViewHolder(AdapterActionCardItemBinding.inflate(inflater, parent, false)) { onItemClick(it) }
                else -> ProfileTextTypeViewHolder(AdapterProfileTextItemBinding.inflate(inflater, parent, false))
            }
        }

        /**
         * Every holder gets the same three arguments: the section's items (null for ACTION and
         * TEXT), null, and its text (set only for TEXT).
         */
        override fun onBindViewHolder(holder: BaseProfileItemViewHolder, position: Int) =
            holder.bind(sections[position].items, null, sections[position].text)

        override fun getItemCount() = sections.size
    }

    /**
     * View type numbers shared by Section.type and onCreateViewHolder; they must stay distinct,
     * and any unknown number falls into the text holder.
     */
    private companion object {
        const val CARD = 0
        const val ACTION = 1
        const val TEXT = 2
    }
}
