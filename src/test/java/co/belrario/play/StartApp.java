package co.belrario.play;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrario.play.testing.AppRun;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start command (README): runs the app in Robolectric against the stand-in server, from
 * SplashActivity to the homepage, and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer();
        try {
            Activity homepage = AppRun.launchToHomepage();
            assertNotNull("the splash opened no screen", homepage);
            View root = homepage.getWindow().getDecorView();
            System.out.println("Screen: " + homepage.getClass().getName());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

}
