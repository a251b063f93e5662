/*
 * Exercises password login from the homepage's login sheet under Robolectric, with a fresh local
 * server per test. passwordSheetFor types a user name into the sheet's phone field and taps its
 * login button, which is expected to open LoginWithPasswordBottomSheet. One test logs in and
 * checks the account session, the Room profile and an extra view on the profile tab. The other
 * checks the error shown for an empty password and for a wrong one, and that the sheet stays open
 * without a token.
 */
package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import co.belrario.play.R;
import co.belrario.play.databinding.BottomSheetOtpLoginBinding;
import co.belrario.play.databinding.BottomSheetOtpPasswordBinding;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Password login from the homepage's login sheet: "login with password" for the typed user name,
 * then the password; the token is kept in the account manager, the profile lands in Room and the
 * profile tab gets its badge. A wrong or empty password keeps the sheet with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The phone field also takes an email as the user name; loginButton, not the loading button,
     * leads to the password sheet.
     */
    private LoginWithPasswordBottomSheet passwordSheetFor(HomepageActivity homepage, String username) {
        OtpLoginBottomSheet loginSheet = Screens.shown(homepage, OtpLoginBottomSheet.class);
        BottomSheetOtpLoginBinding login = Screens.binding(loginSheet);
        login.cellphoneInput.setText(username);
        login.loginButton.performClick();
        return Screens.shown(homepage, LoginWithPasswordBottomSheet.class);
    }

    @Test
    public void userLogsInWithPassword() {
        HomepageActivity homepage = Screens.homepageForLogin();
        // Goes from the navigation view to its first child, the container of item views, and takes
        // its third item, the profile tab; its child count before login is the baseline for the
        // badge check.
        ViewGroup profileTab = (ViewGroup) ((ViewGroup) ((ViewGroup) homepage.findViewById(R.id.navigation)).getChildAt(0)).getChildAt(2);
        int tabViews = profileTab.getChildCount();

        BottomSheetOtpPasswordBinding password = Screens.binding(passwordSheetFor(homepage, "sara.ahmadi@example.com"));
        password.passwordInput.setText("Safar1402");
        password.loadingButton.button.performClick();

        assertTrue(Screens.gone(homepage, LoginWithPasswordBottomSheet.class));
        assertNotNull(AccountSession.getAuthToken());
        assertEquals("sara.ahmadi@example.com", AccountSession.getAccountName());
        assertEquals("sara.ahmadi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());
        // The badge is added as one more child view after login completes, so the test waits for
        // the count to grow by one.
        assertTrue(AppRun.idleUntil(() -> profileTab.getChildCount() == tabViews + 1));
    }

    @Test
    public void wrongOrEmptyPasswordShowsWhy() {
        HomepageActivity homepage = Screens.homepageForLogin();
        LoginWithPasswordBottomSheet sheet = passwordSheetFor(homepage, "sara.ahmadi@example.com");
        BottomSheetOtpPasswordBinding password = Screens.binding(sheet);

        // No password typed: the error is asserted right away, so it is set locally before any
        // server call.
        password.loadingButton.button.performClick();
        assertEquals(homepage.getString(R.string.please_enter_your_password), String.valueOf(password.passwordInputLayout.getError()));

        password.passwordInput.setText("not-her-password");
        password.loadingButton.button.performClick();
        // The refusal text comes with the server's answer, hence the wait; String.valueOf turns a
        // missing error into "null" so the comparison does not throw.
        assertTrue(AppRun.idleUntil(() -> "نام کاربری یا رمز عبور اشتباه است".equals(String.valueOf(password.passwordInputLayout.getError()))));
        // A refused login must leave no token in the account session.
        assertNull(AccountSession.getAuthToken());
        // The sheet must still be attached so the user can retry.
        assertTrue(sheet.isAdded());
    }
}
