/*
 * Shows a fixed login or sign-up card in the profile list. bind builds an ActionCard whose
 * deeplink comes from the OTP login deeplink generator and whose text, caption and title are
 * localized strings. It passes that card and a listener object to the data binding, then hides the
 * leading icon.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.ActionCardItemBinding as AdapterActionCardItemBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.global.model.landing.ActionCard
import co.belrario.play.global.model.landing.ShowCondition
import co.belrario.play.homepage.enums.ProfileItemType
import co.belrario.play.homepage.epoxy.HomepageListeners

class ProfileItemActionTypeViewHolder(
  private val adapterActionCardItemBinding:AdapterActionCardItemBinding,
  private val itemClick: (ProfileItemType) -> Unit
  ):BaseProfileItemViewHolder(adapterActionCardItemBinding.root) {

  override fun bind(profileItemType: MutableList<ProfileItemType>?, actionItem: ProfileItemType?,text:String?) {
    // The card's content is the same on every bind and uses none of the method's parameters.
    adapterActionCardItemBinding.setActionCard(ActionCard(
        deeplink = DeepLinkGenerator.generateOtpLoginDeepLink(true),
        text = adapterActionCardItemBinding.root.context.getString(R.string.login_or_create_account_cta),
        hasBackground = false,
        image ="http://cdn.persiangig.com/preview/oTqbxL4Z2G/avatar.png",
        minItemNumberToShow = 1,
        showCondition = ShowCondition(),
        type = 1,
        caption = adapterActionCardItemBinding.root.context.getString(R.string.sing_up_caption),
        title = adapterActionCardItemBinding.root.context.getString(R.string.login_sing_up)
    ))
   // A new HomepageListeners instance is created and set as the handler on each bind.
   adapterActionCardItemBinding.setHandler(HomepageListeners())
    // The leading icon is hidden on every bind, so a recycled row never shows it.
    adapterActionCardItemBinding.leadingIcon.visibility = View.GONE

  }
}
