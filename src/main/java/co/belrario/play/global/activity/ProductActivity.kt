/*
 * Sets up the product screen's layout, passes any "action" string from the launching intent to
 * DeepLinkProcessor with the navigation controller, and then makes the status bar transparent over
 * the root view.
 */
package co.belrario.play.global.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import co.belrario.play.R
import co.belrario.play.databinding.SingleViewBaseBinding as ActivityMainProductLayoutBinding
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper

class ProductActivity : BaseActivity() {

    /**
     * Lazy, so the lookup runs only after setContentView, when the view with this id exists.
     */
    private val navController by lazy {
        findNavController(R.id.product_nav_host_fragment)
    }

    private lateinit var binding: ActivityMainProductLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_product_layout)
        // Without the extra, no link is processed.
        intent.getStringExtra("action")?.let {
            DeepLinkProcessor(navController, it).processLink()
        }
        ViewHelper.makeTransparentStatusBar(window, binding.root)
    }
}
