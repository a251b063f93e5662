/*
 * Drives the profile tab of a signed-in user end to end and checks each row's screen against what
 * the server holds. Before each test, the server is started signed in, the homepage is launched
 * and its bottom navigation is switched to the profile tab. The open helper waits for a row's
 * title to appear, taps it and returns the fragment it shows, which each test then drives. Results
 * are checked by polling with AppRun.idleUntil, either on the server's store (profile, password)
 * or on the screen (lists, web page, dialogs). The server is stopped after every test.
 */
package co.belrario.play.homepage;

import static co.belrario.play.homepage.MyTripsTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import co.belrario.play.R;
import co.belrario.play.databinding.FragmentChangePasswordBinding;
import co.belrario.play.databinding.LoyaltyBinding;
import co.belrario.play.databinding.UserProfileFragmentBinding;
import co.belrario.play.global.fragment.ChangePasswordFragment;
import co.belrario.play.global.fragment.ContactWithUsFragment;
import co.belrario.play.global.fragment.FinancialManagementFragment;
import co.belrario.play.global.fragment.LoyaltyProfileFragment;
import co.belrario.play.global.fragment.UserProfileFragment;
import co.belrario.play.homepage.enums.ProfileItemType;
import co.belrario.play.homepage.fragment.ProfileFragment;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.CommonUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The profile tab of a signed-in user: each row's screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * Comes from MyTripsTest.signedIn; tests read server.store to see what the app sent, and the
     * loyalty failure test stops it mid-test.
     */
    private StandInServer server;
    /**
     * Cast to FragmentActivity so Screens.shown can look up the fragments it hosts.
     */
    private FragmentActivity homepage;
    /**
     * Window root searched by open() and the loyalty failure test for row titles.
     */
    private View root;

    @Before
    public void openTheProfileTab() throws Exception {
        server = MyTripsTest.signedIn();
        homepage = (FragmentActivity) AppRun.launchToHomepage();
        ((BottomNavigationView) homepage.findViewById(R.id.navigation)).setSelectedItemId(R.id.profileFragment);
        root = homepage.getWindow().getDecorView();
    }

    @After
    public void stop() {
        // JUnit runs this after every test, including failed ones, so a test leaves no running
        // server behind.
        server.stop();
    }

    @Test
    public void editProfileSavesTheChangeOnTheServer() {
        UserProfileFragmentBinding screen = Screens.binding(open(ProfileItemType.EDIT_PROFILE, UserProfileFragment.class));
        // Waits for the loaded last name before editing, so the test edits the profile that came
        // from the server, not an empty form.
        assertTrue("the stored profile is shown", AppRun.idleUntil(() -> screen.lastNameInput.getText().toString().equals("Ahmadi")));
        // The edit is entered and saved through the loading button's inner button, tapped after
        // the new first name is typed.
        screen.updateButton.performClick();
        screen.firstNameInput.setText("مریم");
        screen.loadingButtonBinding.button.performClick();
        // Polls the server's stored user rather than the screen, so it passes only once the save
        // request reached the server.
        assertTrue("the server keeps the new name",
                AppRun.idleUntil(() -> server.store.findUser("sara.ahmadi@example.com").get("name").getAsString().equals("مریم")));
    }

    @Test
    public void changePasswordSendsTheCurrentAndNewPassword() {
        UserProfileFragmentBinding profile = Screens.binding(open(ProfileItemType.EDIT_PROFILE, UserProfileFragment.class));
        profile.changePasswordButton.performClick();
        // The change-password screen opens from the profile screen, so it is found in the homepage
        // after the button tap.
        FragmentChangePasswordBinding screen = Screens.binding(Screens.shown(homepage, ChangePasswordFragment.class));
        screen.oldPasswordEditText.setText("Safar1402");
        screen.newPasswordEditText.setText("Safar1405");
        // The confirmation equals the new password, so the screen has no mismatch to reject.
        screen.confirmPasswordEditText.setText("Safar1405");
        screen.changePasswordButton.performClick();
        assertTrue("the server keeps the new password",
                AppRun.idleUntil(() -> server.store.findUser("sara.ahmadi@example.com").get("password").getAsString().equals("Safar1405")));
    }

    @Test
    public void financialManagementListsTransactionsAndOpensTheirCsv() throws Exception {
        // Set before the export so the CSV the screen writes can be opened as a "text/csv" intent.
        AppRun.allowDownloads("text/csv");

        View screen = open(ProfileItemType.FINANCIAL_MANAGEMENT, FinancialManagementFragment.class).requireView();
        assertTrue("the server's transaction is listed", AppRun.idleUntil(() -> hasText(screen, "افزایش شارژ (واریز)")));
        screen.findViewById(R.id.export_csv).performClick();
        // The export's result is the intent it starts, not a screen change.
        Intent opened = AppRun.nextStarted(homepage);
        assertEquals("text/csv", opened.getType());
        // The file is found by the last path segment of the intent's data under
        // AppConstants.csvDir, so the test reads the same file the intent points to.
        File saved = new File(AppConstants.csvDir, opened.getData().getLastPathSegment());
        assertTrue("the saved CSV holds the transactions",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("شارژ کیف پول"));
    }

    @Test
    public void contactUsShowsTheConfiguredPage() {
        View screen = open(ProfileItemType.CONTACT_US, ContactWithUsFragment.class).requireView();
        // Depth-first search for the first WebView under the screen, as written in
        // TripDetailTest.find.
        WebView page = TripDetailTest.find(screen, WebView.class);
        // Only the prefix is checked; the value after "abChannel=" is not fixed by this test.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://pages.example/contact-us?abChannel="));
    }

    @Test
    public void logoutRemovesTheAccountAndShowsTheGuestCard() {
        // Logout has no screen of its own, so null is passed and only the row is tapped.
        open(ProfileItemType.LOGOUT, null);
        // The confirmation is the latest dialog the app showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms; the account is cleared only after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the account is gone", AppRun.idleUntil(() -> !CommonUtils.isUserLoggedIn()));
        String cta = homepage.getString(R.string.login_sing_up);
        // The profile tab itself stays shown and switches to the guest card.
        View profile = Screens.shown(homepage, ProfileFragment.class).requireView();
        assertTrue("the guest's login card shows", AppRun.idleUntil(() -> hasText(profile, cta)));
        // its button names the login and opens it
        String button = homepage.getString(R.string.login_or_create_account_cta);
        assertTrue("the card's button has its text", hasText(profile, button));
        MyTripsTest.clickText(profile, button);
        assertTrue("the login sheet opens", Screens.shown(homepage, OtpLoginBottomSheet.class) != null);
    }

    @Test
    public void loyaltyShowsTheLevelAndScoreHistory() {
        View screen = open(ProfileItemType.LOYALTY, LoyaltyProfileFragment.class).requireView();
        assertTrue("the user's level", AppRun.idleUntil(() -> hasText(screen, "نقره‌ای")));
        assertTrue("the score history", AppRun.idleUntil(() -> hasText(screen, "خرید بلیت قطار تهران - اصفهان")));
    }

    @Test
    public void loyaltyListsEachScoreOnce() {
        LoyaltyBinding screen = Screens.binding(open(ProfileItemType.LOYALTY, LoyaltyProfileFragment.class));
        assertTrue(AppRun.idleUntil(() -> hasText(screen.getRoot(), "خرید بلیت قطار تهران - اصفهان")));
        // Settles once the last score shows, so any later list update lands before the count; a
        // score added twice would raise it.
        AppRun.settle();
        // One level item plus the server's two score entries gives 3.
        assertEquals("the level, then the server's two scores", 3, screen.loyaltyList.getAdapter().getItemCount());
    }

    @Test
    public void loyaltyStopsLoadingWhenTheServerCannotBeReached() {
        // Waits for the profile row while the server is still up, so only the loyalty request
        // fails after the server is stopped.
        assertTrue(AppRun.idleUntil(() -> hasText(root, ProfileItemType.LOYALTY.getTitle())));
        server.stop();
        LoyaltyBinding screen = Screens.binding(open(ProfileItemType.LOYALTY, LoyaltyProfileFragment.class));
        // Passes once the loading layout is hidden or gone; a spinner that stays up keeps it
        // failing.
        assertTrue(AppRun.idleUntil(() -> screen.loadingBinding.loadingLayout.getVisibility() != View.VISIBLE));
    }

    /** Taps the profile row and returns the screen it opens (null: no screen of its own). */
    private <T extends androidx.fragment.app.Fragment> T open(ProfileItemType row, Class<T> screen) {
        // Rows may arrive asynchronously, so the title is awaited before the tap.
        assertTrue("the profile row shows", AppRun.idleUntil(() -> hasText(root, row.getTitle())));
        MyTripsTest.clickText(root, row.getTitle());
        // The screen class is only used for the lookup; null skips it for rows that open a dialog.
        return screen == null ? null : Screens.shown(homepage, screen);
    }
}
