package co.belrario.play;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.animation.RenderNodeAnimator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.testing.AppRun;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandInServer;

/**
 * The start command (README): runs the app in Robolectric against the stand-in server, from
 * SplashActivity to the homepage, prints the texts on the screen and writes its picture to
 * target/homepage.png when run under native graphics (-Drobolectric.graphicsMode=NATIVE: it draws real
 * pixels; Robolectric's native library has no Linux Arm build, so there only the texts are printed).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer();
        try {
            boolean nativeGraphics = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
            SplashActivity splash = AppRun.launchSplash().get();
            // The splash opens the homepage when its circular reveal (a RenderNodeAnimator) ends.
            // Under native graphics that animator runs on the render thread, which reports its end
            // only while drawing frames, and Robolectric's window has no surface to draw them on:
            // after the reveal's 500 ms the end is reported here as the render thread reports it.
            if (nativeGraphics) {
                AppRun.idleUntil(() -> ReflectionHelpers.getField(splash, "revealAnimator") != null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                ReflectionHelpers.callStaticMethod(RenderNodeAnimator.class, "callOnFinished",
                        ClassParameter.from(RenderNodeAnimator.class, ReflectionHelpers.getField(splash, "revealAnimator")));
            }
            Activity homepage = AppRun.follow(splash);
            assertNotNull("the splash opened no screen", homepage);
            View root = homepage.getWindow().getDecorView();
            System.out.println("Screen: " + homepage.getClass().getName());
            printTexts(root);
            if (!nativeGraphics) return;
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // the first frame starts the images' cross-fade (Glide); the picture is drawn once it has run
            root.draw(new Canvas(picture));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            root.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/homepage.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/homepage.png");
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
