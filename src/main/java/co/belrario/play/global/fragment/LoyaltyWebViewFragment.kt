/*
 * Opens the loyalty information page in WebFragment, using the loyalty description title and
 * loyaltyInfoUrl from the shared configuration.
 */
package co.belrario.play.global.fragment

import co.belrario.play.R
import co.belrario.play.domesticflight.fragment.WebFragment
import co.belrario.play.global.repository.ConfigRepository

 public class LoyaltyWebViewFragment : WebFragment() {

     override fun getTitle(): String {
         return getString(R.string.loyalty_description_title)
     }

     override fun getUrl(): String {
         val configure = ConfigRepository.getInstance().configure
         return configure!!.loyaltyInfoUrl
     }
     override fun onDestroyView() {
         super.onDestroyView()

     }
 }
