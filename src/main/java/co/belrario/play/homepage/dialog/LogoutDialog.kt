/*
 * Builds and shows a non-cancelable yes/no sign-out confirmation, with the builder itself acting
 * as both the button click listener and the show listener. showSignOutDialog sets the message and
 * buttons, and create() is overridden to keep the built dialog so a later click can dismiss it.
 * When the dialog is shown, the message and both buttons get a custom font.
 */
package co.belrario.play.homepage.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import co.belrario.play.R
import co.belrario.play.homepage.repository.LogoutRepository
import co.belrario.play.utils.CommonUtils

class LogoutDialog(context: Context) : AlertDialog.Builder(context), DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    /**
     * Only assigned inside create(). Calling dismissDialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: AlertDialog

    fun showSignOutDialog() {
        setMessage(context.getString(R.string.dialogs_signOut))
        setPositiveButton(context.getString(R.string.dialogs_yes), this)
        setNegativeButton(context.getString(R.string.dialogs_no), this)
        setCancelable(false).create().apply { setOnShowListener(this@LogoutDialog) }.show()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                // Calls the remote logout first, then clears the local session, and closes the
                // dialog last.
                LogoutRepository().logout()
                CommonUtils.logoutUser(false)
                dismissDialog()
            }

            AlertDialog.BUTTON_NEGATIVE -> {
                dismissDialog()
            }
        }
    }

    override fun create(): AlertDialog {
        dialog = super.create()
        return dialog
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * The buttons and the message view exist only once the dialog is showing, so the font is
     * applied here rather than in the builder.
     */
    override fun onShow(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        val messageView = alertDialog.findViewById<TextView>(android.R.id.message)
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.iran_sans_regular)
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.typeface = typeface
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.typeface = typeface
        messageView?.typeface = typeface
    }
}
