/*
 * Base for the app's activities. Before the framework restores state in onCreate, it applies the
 * locale, locks portrait orientation and pins the font scale, then sets a base layout that
 * subclasses replace with their own setContentView. Analytics setup on the application object runs
 * in onCreate and again on every resume.
 */
package co.belrario.play.global.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.CommonUtils;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.applyPersianLocale(this);

        // set default orientation to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before super.onCreate so that views inflated afterwards use the fixed scale.
        applyFontScale(getResources().getConfiguration());

        super.onCreate(savedInstanceState);
        initAnalytics();
        setContentView(R.layout.activity_base);
    }

    private void applyFontScale(Configuration configuration) {
        configuration.fontScale = 1;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // With fontScale pinned at 1, scaledDensity equals density, so a size in sp renders the
        // same as in dp; for example, density 2.0 gives scaledDensity 2.0 whatever the system font
        // setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private void initAnalytics() {
        GlobalApplication application = (GlobalApplication) getApplication();
        application.initTracker();
        application.initFirebaseAnalytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a first launch initAnalytics therefore runs twice, once from onCreate and once here.
        initAnalytics();
    }
}
