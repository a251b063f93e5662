/*
 * Loads the contact-us page from the shared configuration inside WebFragment, titled with the
 * contact_us string. The error state shows the call_support message, and its retry action phones
 * support.
 */
package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.View
import co.belrario.play.R
import co.belrario.play.domesticflight.fragment.WebFragment
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.utils.CommonUtils

 class ContactWithUsFragment : WebFragment() {

     override fun getTitle(): String {
         return getString(R.string.contact_us)
     }

     /**
      * Adds the abChannel query parameter carrying the user agent. A null configuration, contactUs
      * or url gives an empty string, not null.
      */
     override fun getUrl(): String {
         val configure = ConfigRepository.getInstance().configure
         return configure?.contactUs?.url?.let {
             "$it?abChannel=${CommonUtils.getUserAgent()}"
         }.orEmpty()
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         val configure = ConfigRepository.getInstance().configure
         val contactUs = configure?.contactUs
         super.showError(getString(R.string.call_support))
         super.setRetryListener(View.OnClickListener {
             // An empty phone list leaves the click doing nothing. A null contactUs or phones list
             // still reaches callSupport, with a null number.
             if (contactUs?.phones?.isEmpty() == true) return@OnClickListener
             CommonUtils.callSupport(context, contactUs?.phones?.get(0))
         })
     }
     override fun onDestroyView() {
         super.onDestroyView()

     }
 }
