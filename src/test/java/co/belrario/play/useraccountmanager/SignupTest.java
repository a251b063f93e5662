/*
 * Two Robolectric tests drive the signup UI against a server that AppRun.startServer starts. The
 * first fills the sheet shown over the homepage, submits it, and checks the result in four places:
 * the sheet is gone, the server stores the user, AccountSession holds the name and a token, and
 * the local database's profile has the email. The second submits SignupActivity's form with a bad
 * phone number and checks that the error lands on the phone field only. Each test assigns server
 * itself so tearDown can stop it.
 */
package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.belrario.play.R;
import co.belrario.play.databinding.SignupFormBinding;
import co.belrario.play.databinding.SignupSheetBinding;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.bottomsheet.SignupBottomSheet;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Signup sheet on the homepage: email, phone and password registered with the rules accepted, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newUserSignsUpAndIsLoggedIn() throws Exception {
        server = AppRun.startServer();
        HomepageActivity homepage = (HomepageActivity) AppRun.launchToHomepage();
        // Shows the sheet directly with no fragment tag, then looks it up as shown before reading
        // its binding.
        new SignupBottomSheet().show(homepage.getSupportFragmentManager(), null);
        SignupBottomSheet sheet = Screens.shown(homepage, SignupBottomSheet.class);
        SignupSheetBinding form = Screens.binding(sheet);
        form.emailInput.setText("neda.rahimi@example.com");
        form.phoneInput.setText("09127654321");
        form.passwordInput.setText("Neda-2026");
        form.acceptCheckBox.setChecked(true);
        form.loadingButton.button.performClick();

        assertTrue(Screens.gone(homepage, SignupBottomSheet.class));
        assertNotNull(server.store.findUser("neda.rahimi@example.com"));
        assertEquals("neda.rahimi@example.com", AccountSession.getAccountName());
        assertNotNull(AccountSession.getAuthToken());
        assertEquals("neda.rahimi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());
    }

    @Test
    public void signupScreenShowsEachErrorOnItsOwnField() throws Exception {
        server = AppRun.startServer();
        // setup() takes the activity through create, start and resume, so its form is laid out
        // before the fields are filled.
        SignupActivity screen = Robolectric.buildActivity(SignupActivity.class).setup().get();
        SignupFormBinding form = Screens.binding(screen);
        form.emailInput.setText("neda.rahimi@example.com");
        form.phoneInput.setText("12345");
        form.passwordInput.setText("Neda-2026");
        form.loadingButton.button.performClick();

        // getError gives a CharSequence; String.valueOf turns it into a String for equals, or into
        // "null" when no error is set.
        assertEquals(screen.getString(R.string.mobile_format_error), String.valueOf(form.phoneLayout.getError()));
        assertNull(form.passwordLayout.getError());
    }
}
