package co.belrario.play.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentFilter.MalformedMimeTypeException;
import android.os.Looper;

import androidx.core.content.FileProvider;


import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.useraccountmanager.AccountSession;
import co.belrario.play.utils.AppConstants;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/**
 * Runs the app the way Android starts it, against the stand-in server: start the server, point the
 * app at it (the ReserveBaseUrl preference), launch SplashActivity and let the main looper and the
 * clock run until something happens.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the stand-in server on a free port and points the app at it. */
    public static StandInServer startServer() throws IOException {
        StandInServer server = StandInServer.start();
        pointAt(server.baseUrl());
        return server;
    }

    /** Starts the server and makes the splash's config call, which names the server as the API base. */
    public static StandInServer startServerWithConfig() throws IOException {
        StandInServer server = startServer();
        List<Object> config = new ArrayList<>();
        ConfigRepository.getInstance().getConfigLiveData().observeForever(config::add);
        assertTrue(idleUntil(() -> !config.isEmpty()));
        return server;
    }

    /**
     * Sets the ReserveBaseUrl preference. The app's process-wide singletons are dropped first, since
     * Robolectric gives each test a new application while static fields live on.
     */
    public static void pointAt(String baseUrl) {
        clear(AppPreferences.class, "preferences");
        clear(ConfigRepository.class, "instance");
        clear(ApiClient.class, "instance");
        clear(AppDatabase.class, "instance");
        clear(AccountSession.class, "accountManager");
        clear(AccountSession.class, "userDao");
        AppPreferences.getPreferences().edit().putString("ReserveBaseUrl", baseUrl).commit();
    }

    /** Signs a stored user in as a login leaves the account: the server's token in the AccountManager. */
    public static JsonObject signIn(StandInServer server, String email) {
        JsonObject user = server.store.findUser(email);
        LoginResponse.Result login = new LoginResponse.Result();
        login.setTokenType("Bearer");
        login.setAccessToken(server.store.issueToken(user));
        login.setExpiresIn(864000);
        AccountSession.saveAccount(email, null, login);
        return user;
    }

    /** Creates, starts and resumes SplashActivity, as the launcher does. */
    public static ActivityController<SplashActivity> launchSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Runs the main looper and the clock in 50 ms steps until the condition holds or 30 s pass (a busy machine can be slow to answer). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for the activity to start another screen; null when it starts none in time. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Launches the splash and follows it to the screen it opens (the homepage); null when none opens. */
    public static Activity launchToHomepage() {
        return follow(launchSplash().get());
    }

    /** Starts the screen that the activity starts next and lets it load; null when it starts none. */
    public static Activity follow(Activity activity) {
        Intent next = nextStarted(activity);
        if (next == null) return null;
        Activity started = Robolectric.buildActivity(activityClass(next), next).setup().get();
        settle();
        return started;
    }

    /** Lets the screen load what it asks the server for: one second of looper and clock. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * For a test that saves a download and opens it: AppConstants fixed its download folders on the
     * external storage of the test that first loaded it, and FileProvider keeps the roots it read
     * (Robolectric keeps both across tests). Keeps that storage, grants the storage permission, lets
     * FileProvider read its roots again and installs a viewer for the file type.
     */
    public static void allowDownloads(String mimeType) throws ReflectiveOperationException, MalformedMimeTypeException {
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.csvDir).getParentFile().getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ComponentName viewer = new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), "viewer.example.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(mimeType);
        filter.addDataScheme("content");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
