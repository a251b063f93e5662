/*
 * Opens DebugActivity to show an error message, but only while debug mode is on in AppPreferences;
 * otherwise the call does nothing.
 */
package co.belrario.play.global.model;

import android.content.Intent;

import co.belrario.play.global.activity.DebugActivity;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;

public class DebugModel {

    public void callDebugActivity(String message){
        if (AppPreferences.isDebugMode()) {

            Intent i = new Intent(GlobalApplication.appContext, DebugActivity.class);
            i.putExtra("ErrorMessage", message);
            // Starting an activity from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.appContext.startActivity(i);
        }
    }
}
