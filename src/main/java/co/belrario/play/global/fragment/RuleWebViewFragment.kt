/*
 * Opens the rules page in WebFragment, using the rule_text title and the policy URL from the
 * shared configuration.
 */
package co.belrario.play.global.fragment

import co.belrario.play.R
import co.belrario.play.domesticflight.fragment.WebFragment
import co.belrario.play.global.repository.ConfigRepository

 public class RuleWebViewFragment : WebFragment() {

     override fun getTitle(): String {
         return getString(R.string.rule_text)
     }

     override fun getUrl(): String {
         val configure = ConfigRepository.getInstance().configure
         // A missing configuration or URL becomes the text "null" here, not an empty string.
         return configure?.alibabaPolicyUrl.toString()
     }
     override fun onDestroyView() {
         super.onDestroyView()

     }
 }
