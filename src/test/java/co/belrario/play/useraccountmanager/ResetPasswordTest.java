/*
 * Exercises the password reset that "forgot password" opens, under Robolectric against a fresh
 * local server. setUp reaches the password sheet from the homepage and taps the forgot-password
 * text. It captures the intent the homepage started and builds ResetPasswordActivity from it.
 * sendTheCodeForThePhone chooses the phone option, types the account's phone and enters the code
 * the server issued. The phone tests continue through the masked emails, the typed email and a new
 * password to a logged-in session. The email tests check the sent-link message and where back
 * navigation leads from each step.
 */
package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import co.belrario.play.databinding.BottomSheetOtpLoginBinding;
import co.belrario.play.databinding.BottomSheetOtpPasswordBinding;
import co.belrario.play.databinding.ButtonBaseBinding;
import co.belrario.play.databinding.ImageTitleBinding;
import co.belrario.play.databinding.OtpConfirmEmailBinding;
import co.belrario.play.databinding.OtpEnterMobileBinding;
import co.belrario.play.databinding.OtpResetPasswordBinding;
import co.belrario.play.databinding.OtpShowEmailsBinding;
import co.belrario.play.databinding.OtpVerifyCodeBinding;
import co.belrario.play.databinding.SelectResetPasswordTypeBinding;
import co.belrario.play.global.activity.ResetPasswordActivity;
import co.belrario.play.global.fragment.ForgetPasswordEmailFragment;
import co.belrario.play.global.fragment.SelectResetPasswordTypeFragment;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.otp.fragment.OTPConfirmEmailFragment;
import co.belrario.play.otp.fragment.OTPEnterMobileFragment;
import co.belrario.play.otp.fragment.OTPShowMaskedEmailsFragment;
import co.belrario.play.otp.fragment.ResetPasswordFragment;
import co.belrario.play.otp.fragment.ResetPasswordFragment2;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * "Forgot password" on the password sheet opens ResetPasswordActivity: by phone (code, masked
 * emails, the typed email, a new password, then logged in) or by email (the server's message that
 * the link was sent).
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * EMAIL and PHONE belong to the same account: the phone flow ends by checking the new password
     * on the account found by EMAIL.
     */
    private static final String EMAIL = "sara.ahmadi@example.com";
    private static final String PHONE = "09121234567";
    private StandInServer server;
    private ResetPasswordActivity reset;

    @Before
    public void openResetFromThePasswordSheet() throws Exception {
        server = AppRun.startServer();
        HomepageActivity homepage = Screens.homepageForLogin();
        BottomSheetOtpLoginBinding login = Screens.binding(Screens.shown(homepage, OtpLoginBottomSheet.class));
        login.cellphoneInput.setText(EMAIL);
        login.loginButton.performClick();
        BottomSheetOtpPasswordBinding password = Screens.binding(Screens.shown(homepage, LoginWithPasswordBottomSheet.class));
        password.forgotPasswordText.performClick();
        // nextStarted returns the intent the homepage started; Robolectric does not launch it, so
        // the test builds the activity from it.
        Intent next = AppRun.nextStarted(homepage);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The phone option, the account's phone, then the code the server sent to it. */
    private void sendTheCodeForThePhone() {
        SelectResetPasswordTypeBinding type = Screens.binding(Screens.shown(reset, SelectResetPasswordTypeFragment.class));
        type.phoneOptionLayout.performClick();

        OtpEnterMobileBinding mobile = Screens.binding(Screens.shown(reset, OTPEnterMobileFragment.class));
        mobile.mobileNo.setText(PHONE);
        mobile.buttonFullWidth.nextStepBtn.performClick();

        OtpVerifyCodeBinding verify = Screens.binding(Screens.shown(reset, ResetPasswordFragment2.class));
        // No non-null check here: if the server issued no code, substring throws on the next
        // lines.
        String code = server.store.codeFor(PHONE);
        EditText[] cells = {verify.codeInput1, verify.codeInput2, verify.codeInput3, verify.codeInput4, verify.codeInput5};
        // One character per cell, as in OtpLoginTest.confirmCode.
        for (int i = 0; i < cells.length; i++) cells[i].setText(code.substring(i, i + 1));
        verify.buttonFullWidth.nextStepBtn.performClick();
    }

    @Test
    public void byPhoneTheAccountGetsANewPasswordAndLogsIn() {
        sendTheCodeForThePhone();

        OtpShowEmailsBinding emails = Screens.binding(Screens.shown(reset, OTPShowMaskedEmailsFragment.class));
        // Waits for the account's single masked email row, which is tapped to select it before the
        // button is pressed.
        AppRun.idleUntil(() -> emails.emailListRecycler.getChildCount() == 1);
        emails.emailListRecycler.getChildAt(0).performClick();
        emails.buttonFullWidth.button.performClick();

        OtpConfirmEmailBinding confirm = Screens.binding(Screens.shown(reset, OTPConfirmEmailFragment.class));
        // The full address must be typed to match the masked one just chosen.
        confirm.emailInput.setText(EMAIL);
        confirm.buttonBinding.nextStepBtn.performClick();

        OtpResetPasswordBinding newPassword = Screens.binding(Screens.shown(reset, ResetPasswordFragment.class));
        newPassword.passwordEditText.setText("Safar-1405");
        // Both fields get the same text so the repeat check accepts it.
        newPassword.repeatPasswordEditText.setText("Safar-1405");
        newPassword.loadingButtonInclude.nextStepBtn.performClick();

        // The activity finishes once the new password is set and the login completes.
        assertTrue(AppRun.idleUntil(reset::isFinishing));
        assertTrue(server.store.checkPassword(server.store.findUser(EMAIL), "Safar-1405"));
        assertNotNull(AccountSession.getAuthToken());
    }

    @Test
    public void byPhoneTheLoginRegistersTheDevicePushTokenWithItsNewSession() {
        AppPreferences.setFireBaseTokenNotification("push-token-5");
        // Runs the whole phone flow with a push token already stored, so the login that ends it is
        // expected to send that token.
        byPhoneTheAccountGetsANewPasswordAndLogsIn();
        JsonObject user = server.store.findUser(EMAIL);
        assertTrue(AppRun.idleUntil(() -> user.has("deviceToken")));
        assertEquals("push-token-5", user.get("deviceToken").getAsString());
        // The token must be registered under the session's own auth token; it is compared as a
        // JsonPrimitive because the store keeps JSON elements.
        assertEquals(new JsonPrimitive(AccountSession.getAuthToken()), user.get("deviceTokenKey"));
    }

    @Test
    public void backWhileTheCodeAndEmailsLoadLeavesThePhoneStepOpen() {
        sendTheCodeForThePhone();
        // the user goes back before the code's answer, and so before the masked emails, arrive
        reset.onBackPressed();

        // The store's code is gone once the verification request has reached the server, so this
        // waits for that answer despite the back press.
        assertTrue(AppRun.idleUntil(() -> server.store.codeFor(PHONE) == null));
        AppRun.settle();
        assertNotNull(Screens.shown(reset, OTPEnterMobileFragment.class));
        // After the answer arrives, the phone step must still show and the masked-email screen
        // must never have been added.
        assertTrue(Screens.gone(reset, OTPShowMaskedEmailsFragment.class));
    }

    @Test
    public void byEmailTheServerSendsTheLink() {
        SelectResetPasswordTypeBinding type = Screens.binding(Screens.shown(reset, SelectResetPasswordTypeFragment.class));
        type.emailOptionLayout.performClick();

        ButtonBaseBinding form = Screens.binding(Screens.shown(reset, ForgetPasswordEmailFragment.class));
        form.emailInput.setText(EMAIL);
        form.button.button.performClick();

        // Fully qualified because the imported ResetPasswordFragment is the other one, in the otp
        // package.
        co.belrario.play.global.fragment.ResetPasswordFragment sent =
                Screens.shown(reset, co.belrario.play.global.fragment.ResetPasswordFragment.class);
        ImageTitleBinding message = Screens.binding(sent);
        assertTrue(String.valueOf(message.title.getText()).contains(EMAIL));
        // The email request has to leave a code stored on the server under the address.
        assertNotNull(server.store.codeFor(EMAIL));
    }

    @Test
    public void backFromTheEmailFormReturnsToTheChoiceAndBackFromTheSentMessageCloses() {
        // The explicit type argument is needed because the binding is used in place with no
        // assignment to infer it from.
        Screens.<SelectResetPasswordTypeBinding>binding(Screens.shown(reset, SelectResetPasswordTypeFragment.class)).emailOptionLayout.performClick();
        Screens.shown(reset, ForgetPasswordEmailFragment.class);
        reset.onBackPressed();
        // Back from the email form returns to the choice of reset type without closing the
        // activity.
        assertFalse(reset.isFinishing());
        Screens.<SelectResetPasswordTypeBinding>binding(Screens.shown(reset, SelectResetPasswordTypeFragment.class)).emailOptionLayout.performClick();

        ButtonBaseBinding form = Screens.binding(Screens.shown(reset, ForgetPasswordEmailFragment.class));
        form.emailInput.setText(EMAIL);
        form.button.button.performClick();
        Screens.shown(reset, co.belrario.play.global.fragment.ResetPasswordFragment.class);
        reset.onBackPressed();
        // Back from the sent-link message closes the whole activity instead of returning to the
        // form.
        assertTrue(reset.isFinishing());
    }
}
