/*
 * Exercises one-time-code login from the homepage's login sheet under Robolectric. setUp starts a
 * fresh local server and opens the homepage with its login sheet, and tearDown stops the server.
 * askCodeFor types a phone and requests a code, and confirmCode types the code the server stored
 * for that phone into the five code cells. confirmCode is static so ProfileEditTest can reuse it
 * for its phone change. The server's store serves both to read issued codes and to check
 * afterwards what the app changed: passwords, emails and device tokens.
 */
package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import co.belrario.play.databinding.BottomSheetBaseConfirmationOtpBinding;
import co.belrario.play.databinding.BottomSheetOtpLoginBinding;
import co.belrario.play.R;
import co.belrario.play.databinding.OtpButtonsBindingBase;
import co.belrario.play.databinding.OtpNewPasswordBinding;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpConfirmationBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.otp.fragment.OtpNewPasswordFragment;
import co.belrario.play.otp.fragment.OtpPrimaryEmailSelectionFragment;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * One-time-code login from the homepage's login sheet: the phone gets a code from the server, the
 * code logs its account in; a phone with no account defines a password and is registered; a phone
 * with several accounts chooses the one to log in to.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {
    private StandInServer server;
    /**
     * Opened by Screens.homepageForLogin in setUp; the helpers expect it to be showing
     * OtpLoginBottomSheet.
     */
    private HomepageActivity homepage;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        homepage = Screens.homepageForLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the phone in the login sheet, asks for a code and types the code the server issued. */
    private void enterCodeFor(String phone) {
        // The code must be requested first; confirmCode reads it from the server's store and fails
        // on null if none was issued.
        askCodeFor(phone);
        confirmCode(homepage, server, phone);
    }

    /** Types the phone in the login sheet and asks for a code: the code step. */
    private BottomSheetBaseConfirmationOtpBinding askCodeFor(String phone) {
        BottomSheetOtpLoginBinding login = Screens.binding(Screens.shown(homepage, OtpLoginBottomSheet.class));
        login.cellphoneInput.setText(phone);
        // The request runs from the loading button; Screens.shown then waits for the code sheet.
        login.loadingButton.button.performClick();
        return Screens.binding(Screens.shown(homepage, OtpConfirmationBottomSheet.class));
    }

    /** In the code step: types the code the server sent to phone and confirms it. */
    static void confirmCode(HomepageActivity homepage, StandInServer server, String phone) {
        BottomSheetBaseConfirmationOtpBinding code = Screens.binding(Screens.shown(homepage, OtpConfirmationBottomSheet.class));
        // Read from the server's store, not the UI, so the test types exactly the code that was
        // issued.
        String sent = server.store.codeFor(phone);
        assertNotNull(sent);
        // Each cell takes one character, e.g. "48213" fills 4, 8, 2, 1, 3; a code shorter than
        // five characters makes substring throw.
        EditText[] cells = {code.codeNo1, code.codeNo2, code.codeNo3, code.codeNo4, code.codeNo5};
        for (int i = 0; i < cells.length; i++) cells[i].setText(sent.substring(i, i + 1));
        code.confirmButton.performClick();
    }

    @Test
    public void codeLogsThePhonesAccountIn() {
        enterCodeFor("09121234567");
        assertTrue(Screens.gone(homepage, OtpConfirmationBottomSheet.class));
        assertNotNull(AccountSession.getAuthToken());
        assertEquals("sara.ahmadi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());
    }

    @Test
    public void sendAgainIssuesANewCodeAndLoginWithPasswordOpensItsSheet() {
        BottomSheetBaseConfirmationOtpBinding code = askCodeFor("09121234567");
        // Takes the issued code out of the store, so codeFor stays null until the resend issues a
        // new one; without it the wait below would pass at once.
        assertTrue(server.store.takeCode("09121234567", server.store.codeFor("09121234567")));
        code.sendCodeAgainButton.performClick(); // «ارسال مجدد کد»
        assertTrue("a new code is sent", AppRun.idleUntil(() -> server.store.codeFor("09121234567") != null));
        code.loginWithPasswordButton.performClick(); // «ورود با رمز عبور»
        assertNotNull(Screens.shown(homepage, LoginWithPasswordBottomSheet.class));
    }

    @Test
    public void aWrongCodeThenTheRightOneLogsIn() {
        BottomSheetBaseConfirmationOtpBinding code = askCodeFor("09121234567");
        assertNotNull(server.store.codeFor("09121234567"));
        // The wrong code differs from the issued one in its first digit: an issued "13579" is
        // answered with "22222", any code not starting with 1 with "11111".
        String wrong = server.store.codeFor("09121234567").startsWith("1") ? "22222" : "11111";
        EditText[] cells = {code.codeNo1, code.codeNo2, code.codeNo3, code.codeNo4, code.codeNo5};
        for (int i = 0; i < cells.length; i++) cells[i].setText(wrong.substring(i, i + 1));
        code.confirmButton.performClick();
        // The refusal is shown by errorCodeMessage becoming visible; the same sheet stays open for
        // the retry.
        assertTrue("the wrong code is refused", AppRun.idleUntil(() -> code.errorCodeMessage.getVisibility() == android.view.View.VISIBLE));

        // Fetches the still-shown code sheet again and overwrites all five cells with the issued
        // code.
        confirmCode(homepage, server, "09121234567");
        assertTrue(Screens.gone(homepage, OtpConfirmationBottomSheet.class));
        // The profile is awaited because it can arrive after the sheet has closed.
        assertTrue("the profile loads", AppRun.idleUntil(() -> AppDatabase.getInstance().userProfileDao().getItem() != null));
        assertEquals("sara.ahmadi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());
    }

    @Test
    public void newPhoneDefinesAPasswordAndIsRegistered() {
        // This phone is expected to have no account, so a confirmed code leads to the password
        // step instead of a login.
        enterCodeFor("09120000009");
        OtpNewPasswordFragment define = Screens.shown(homepage, OtpNewPasswordFragment.class);
        OtpNewPasswordBinding form = Screens.binding(define);
        form.passwordInput.setText("Safar-2026");
        form.loadingButtonInclude.button.performClick();

        assertTrue(Screens.gone(homepage, OtpNewPasswordFragment.class));
        // The new password must be stored on the account the server now finds by this phone.
        assertTrue(server.store.checkPassword(server.store.findUser("09120000009"), "Safar-2026"));
        assertNotNull(AccountSession.getAuthToken());
        assertNotNull(AppDatabase.getInstance().userProfileDao().getItem());
    }

    @Test
    public void closingThePasswordStepContinuesOrExitsAsTheButtonSays() {
        enterCodeFor("09120000009");
        OtpNewPasswordFragment define = Screens.shown(homepage, OtpNewPasswordFragment.class);
        OtpNewPasswordBinding form = Screens.binding(define);
        // Leaving the password step asks for confirmation in a dialog; its binding is found
        // through the parent of account_layout_top in the latest dialog.
        form.toolbarInclude.touchBack.performClick();
        AppRun.settle();
        OtpButtonsBindingBase ask = DataBindingUtil.getBinding((View) ShadowDialog.getLatestDialog().findViewById(R.id.account_layout_top).getParent());
        ask.secondaryButton.performClick(); // «ادامه»
        AppRun.settle();
        // The secondary button keeps the step open, so the same fragment must still be shown.
        assertNotNull(Screens.shown(homepage, OtpNewPasswordFragment.class));

        form.toolbarInclude.touchBack.performClick();
        AppRun.settle();
        ask = DataBindingUtil.getBinding((View) ShadowDialog.getLatestDialog().findViewById(R.id.account_layout_top).getParent());
        ask.primaryButton.performClick(); // «خروج»
        // The primary button has to close the password step.
        assertTrue(Screens.gone(homepage, OtpNewPasswordFragment.class));
    }

    @Test
    public void phoneWithSeveralAccountsChoosesItsPrimaryEmail() {
        // The push token is stored before login, so the login is expected to send it for the
        // chosen account.
        AppPreferences.setFireBaseTokenNotification("push-token-7");
        enterCodeFor("09127770000");
        OtpPrimaryEmailSelectionFragment choose = Screens.shown(homepage, OtpPrimaryEmailSelectionFragment.class);
        // the phone's two emails from the server, then "none is mine"
        assertTrue(AppRun.idleUntil(() -> choose.binding.radioGroup.getChildCount() == 3));
        // Index 1 is the second child, the first of the server's emails, which gets picked.
        assertEquals("m.rahimi.work@example.com", ((RadioButton) choose.binding.radioGroup.getChildAt(1)).getText().toString());
        choose.binding.radioGroup.check(1);
        choose.binding.submit.button.performClick();

        // Submitting must close the chooser and log into the picked account, whose email lands in
        // Room.
        assertTrue(Screens.gone(homepage, OtpPrimaryEmailSelectionFragment.class));
        assertEquals("m.rahimi.work@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());
        // the device's push token is registered for the account chosen
        JsonObject chosen = server.store.findUser("m.rahimi.work@example.com");
        // The token registration can follow the login, so the test waits until the chosen
        // account's record gets a deviceToken.
        assertTrue(AppRun.idleUntil(() -> chosen.has("deviceToken")));
        assertEquals("push-token-7", chosen.get("deviceToken").getAsString());
    }
}
