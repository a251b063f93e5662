package co.belrario.play.useraccountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.belrario.play.databinding.AuthenticatorBindingBase;
import co.belrario.play.databinding.BottomSheetEditEmailBinding;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.otp.bottomsheet.EditEmailBottomSheet;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Sheets;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Android's AccountManager asks the app's authenticator (bound through AuthenticatorService) to add
 * an account: it hands back the intent of AuthenticatorActivity, whose login stores the account and
 * profile and ends with RESULT_OK; getAuthToken then answers with the stored token. The edit-email
 * sheet changes a logged-in user's email on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addAccountOpensLoginThatReturnsTheAccount() throws Exception {
        assertNotNull(Robolectric.setupService(AuthenticatorService.class).onBind(new Intent("android.accounts.AccountAuthenticator")));
        UserAccountAuthenticator authenticator = new UserAccountAuthenticator(RuntimeEnvironment.getApplication());

        Bundle added = authenticator.addAccount(null, "ir.alibaba", "Full access", null, null);
        Intent login = added.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticatorActivity.class.getName(), login.getComponent().getClassName());

        AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, login).setup().get();
        AppRun.settle();
        AuthenticatorBindingBase form = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        form.emailInput.setText("sara.ahmadi@example.com");
        form.passwordInput.setText("Safar1402");
        form.submitButton.performClick();

        assertTrue(AppRun.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("sara.ahmadi@example.com", AccountSession.getAccountName());
        assertEquals("sara.ahmadi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());

        Bundle token = authenticator.getAuthToken(null, new Account("sara.ahmadi@example.com", "ir.alibaba"), "Full access", null);
        assertEquals(AccountSession.getAuthToken(), token.getString(AccountManager.KEY_AUTHTOKEN));
        assertNotNull(token.getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void editEmailSheetChangesTheEmailOnTheServer() {
        JsonObject user = server.store.findUser("sara.ahmadi@example.com");
        LoginResponse.Result login = new LoginResponse.Result();
        login.setAccessToken(server.store.issueToken(user));
        login.setTokenType("Bearer");
        login.setExpiresIn(3600);
        AccountSession.saveAccount("sara.ahmadi@example.com", null, login);
        HomepageActivity homepage = (HomepageActivity) AppRun.launchToHomepage();

        new EditEmailBottomSheet().show(homepage.getSupportFragmentManager(), null);
        BottomSheetEditEmailBinding form = Sheets.binding(Sheets.shown(homepage, EditEmailBottomSheet.class));
        form.emailInput.setText("sara.new@example.com");
        form.loadingButton.button.performClick();

        assertTrue(Sheets.gone(homepage, EditEmailBottomSheet.class));
        assertEquals("sara.new@example.com", user.get("email").getAsString());
    }
}
