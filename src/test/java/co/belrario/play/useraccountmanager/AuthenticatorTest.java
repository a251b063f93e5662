/*
 * Walks the app's account-authenticator path under Robolectric against a local server started
 * before each test. It binds AuthenticatorService with the standard authenticator action and calls
 * UserAccountAuthenticator directly. addAccount is expected to return the intent for
 * AuthenticatorActivity; that activity is built from the intent and its form is filled and
 * submitted. Once it finishes, the test checks the result code, the stored account name, the Room
 * profile and the token that getAuthToken returns.
 */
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
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.testing.AppRun;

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
 * profile and ends with RESULT_OK; getAuthToken then answers with the stored token.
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
        // "android.accounts.AccountAuthenticator" is the action AccountManager uses to bind an
        // authenticator; a null binder would mean the service does not expose one.
        assertNotNull(Robolectric.setupService(AuthenticatorService.class).onBind(new Intent("android.accounts.AccountAuthenticator")));
        UserAccountAuthenticator authenticator = new UserAccountAuthenticator(RuntimeEnvironment.getApplication());

        // The arguments follow AbstractAccountAuthenticator.addAccount: response, account type,
        // token type, required features, options; the response and both trailing arguments are
        // null here.
        Bundle added = authenticator.addAccount(null, "ir.alibaba", "Full access", null, null);
        // A login intent under KEY_INTENT tells AccountManager to show a screen instead of adding
        // the account at once.
        Intent login = added.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticatorActivity.class.getName(), login.getComponent().getClassName());

        // Robolectric starts no activity on its own, so the activity is built from the intent that
        // addAccount returned.
        AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, login).setup().get();
        AppRun.settle();
        // The first child of android.R.id.content is the activity's inflated layout root, whose
        // binding holds the form.
        AuthenticatorBindingBase form = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        form.emailInput.setText("sara.ahmadi@example.com");
        form.passwordInput.setText("Safar1402");
        form.submitButton.performClick();

        // Login talks to the server asynchronously, so the test waits until the activity calls
        // finish().
        assertTrue(AppRun.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("sara.ahmadi@example.com", AccountSession.getAccountName());
        assertEquals("sara.ahmadi@example.com", AppDatabase.getInstance().userProfileDao().getItem().getEmail());

        // Arguments follow getAuthToken: response, account, token type, options; the account must
        // match the one just logged in.
        Bundle token = authenticator.getAuthToken(null, new Account("sara.ahmadi@example.com", "ir.alibaba"), "Full access", null);
        assertEquals(AccountSession.getAuthToken(), token.getString(AccountManager.KEY_AUTHTOKEN));
        // Equality alone would also pass if both tokens were null, hence the extra non-null check.
        assertNotNull(token.getString(AccountManager.KEY_AUTHTOKEN));
    }
}
