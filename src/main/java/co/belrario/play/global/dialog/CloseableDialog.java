/*
 * Base dialog whose confirm() and reject() run the subclass's action first, then dismiss.
 */
package co.belrario.play.global.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public abstract class CloseableDialog extends AlertDialog {

    public abstract void runConfirmAction();

    public abstract void runRejectAction();

    private Activity activity;

    private void dismissIfNotFinishing() {
        // getOwnerActivity() is null unless an owner was set, and in that case the dialog is
        // dismissed without the finishing check.
        activity = getOwnerActivity();
        if (activity == null || !activity.isFinishing())
            dismiss();
    }

    public void confirm() {
        runConfirmAction();
        dismissIfNotFinishing();
    }

    public void reject() {
        runRejectAction();
        dismissIfNotFinishing();
    }

    protected CloseableDialog(Context context) {
        super(context);
    }
}
