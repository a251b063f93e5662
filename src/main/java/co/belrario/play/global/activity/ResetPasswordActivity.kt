package co.belrario.play.global.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.belrario.play.R
import co.belrario.play.databinding.FrameLayoutToolbarBinding as ActivityResetPasswordBinding
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.fragment.SelectResetPasswordTypeFragment

class ResetPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { ViewHelper.makeColorfulStatusBar(it) }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        binding.apply {
            toolbar.title.text = getString(R.string.reset_password)
            // The toolbar back button follows the same finishing rule as the system back press.
            toolbar.touchBack.setOnClickListener { onBackPressed() }
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null)
            addFragment(SelectResetPasswordTypeFragment(), false)
    }

    fun addFragment(fragment: Fragment, isAddToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction().let { fragmentTransaction ->
            fragmentTransaction.replace(binding.frame.id, fragment).let {
                when {
                    isAddToBackStack -> it.addToBackStack(fragment.tag)
                    // A step without a back stack entry drops the earlier entries, so back from it
                    // finishes instead of bringing an earlier step back beneath it.
                    else -> supportFragmentManager.run {
                        popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        executePendingTransactions()
                    }
                }
            }
            fragmentTransaction.commit()
        }
    }

    override fun onBackPressed() {
        when {
            // With no back stack entries, the activity finishes. Any entry reaches
            // the default back handling.
            supportFragmentManager.backStackEntryCount == 0 -> finish()
            else -> super.onBackPressed()
        }
    }
}
