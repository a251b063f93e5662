/*
 * Closes its host activity on resume when it is the current destination of the product navigation
 * host, so returning to it ends the activity.
 */
package co.belrario.play.global.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import co.belrario.play.R

/**
 * A simple [Fragment] subclass.
 *
 */
 class ProductLandingFragment : Fragment() {

     override fun onResume() {
         super.onResume()
         val fragmentArray = arrayOf(R.id.productLandingFragment)
         // This is null when no activity is attached, and a null id is not in the array, so the
         // activity stays open.
         val currentFragmentId = activity?.let {
             val navController =
                 Navigation.findNavController(it, R.id.product_nav_host_fragment)
             navController.currentDestination?.id
         }
         if (fragmentArray.contains(currentFragmentId)) {
             activity?.finish()
         }
     }
     override fun onDestroyView() {
         super.onDestroyView()

     }
 }
