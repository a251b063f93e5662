/*
 * Exercises the account screen of a logged-in user under Robolectric. setUp starts a local server,
 * signs a user in, launches the homepage and selects the profile tab. It then calls profilePage()
 * on ProfileFragment and keeps the binding of the UserProfileFragment that opens. The phone test
 * sends the new number through EditPhoneNumberBottomSheet and the shared OtpLoginTest.confirmCode.
 * The email test first has another account's address refused, then submits a free one. Each test
 * reads the result from the user record that AppRun.signIn returned.
 */
package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.belrario.play.R;
import co.belrario.play.databinding.BottomSheetEditEmailBinding;
import co.belrario.play.databinding.BottomSheetOtpLoginBinding;
import co.belrario.play.databinding.UserProfileFragmentBinding;
import co.belrario.play.global.fragment.UserProfileFragment;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.fragment.ProfileFragment;
import co.belrario.play.otp.bottomsheet.EditEmailBottomSheet;
import co.belrario.play.otp.bottomsheet.EditPhoneNumberBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpConfirmationBottomSheet;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The profile tab's account screen (UserProfileFragment) of a logged-in user: its edit-phone button
 * opens EditPhoneNumberBottomSheet, whose new number's code changes the phone on the server; its
 * edit-email button opens the edit-email deep link, whose sheet changes the email on the server
 * (also after a refused address) and the account screen then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private StandInServer server;
    /**
     * The record AppRun.signIn returned; the assertions read it after the edits, so the server is
     * expected to change this same object.
     */
    private JsonObject user;
    private HomepageActivity homepage;
    private UserProfileFragmentBinding profile;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        user = AppRun.signIn(server, "sara.ahmadi@example.com");
        homepage = (HomepageActivity) AppRun.launchToHomepage();
        ((BottomNavigationView) homepage.findViewById(R.id.navigation)).setSelectedItemId(R.id.profileFragment);
        // profilePage() is called directly on the fragment to open the account screen.
        Screens.shown(homepage, ProfileFragment.class).profilePage();
        profile = Screens.binding(Screens.shown(homepage, UserProfileFragment.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editPhoneSheetChangesThePhoneOnTheServer() {
        profile.editPhoneButton.performClick();
        BottomSheetOtpLoginBinding phone = Screens.binding(Screens.shown(homepage, EditPhoneNumberBottomSheet.class));
        phone.cellphoneInput.setText("09125550000");
        // The new number gets its code through the loading button, as in the login sheet, whose
        // binding class this sheet shares.
        phone.loadingButton.button.performClick();
        // The code is issued to the new number, so that number is what confirmCode looks up.
        OtpLoginTest.confirmCode(homepage, server, "09125550000");

        assertTrue(Screens.gone(homepage, OtpConfirmationBottomSheet.class));
        // The server is expected to store the new number on the signed-in user's record.
        assertEquals("09125550000", user.get("phone").getAsString());
    }

    @Test
    public void editEmailLinkChangesTheEmailOnTheServer() {
        profile.editEmailButton.performClick();
        BottomSheetEditEmailBinding form = Screens.binding(Screens.shown(homepage, EditEmailBottomSheet.class));
        // This address already belongs to another account in the server's data, so it has to be
        // refused.
        form.emailInput.setText("reza.karimi@example.com");
        form.loadingButton.button.performClick();
        assertTrue("another account's address is refused",
                AppRun.idleUntil(() -> form.emailInputLayout.getError() != null));
        form.emailInput.setText("sara.new@example.com");
        form.loadingButton.button.performClick();

        // The second submit, with a free address, has to close the sheet.
        assertTrue(Screens.gone(homepage, EditEmailBottomSheet.class));
        assertEquals("sara.new@example.com", user.get("email").getAsString());
        assertTrue("the account screen shows the new email",
                AppRun.idleUntil(() -> profile.emailText.getText().toString().contains("sara.new@example.com")));
    }
}
