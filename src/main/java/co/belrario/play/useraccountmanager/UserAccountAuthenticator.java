/*
 * Account authenticator that the platform calls for this app's account type. addAccount and
 * getAuthToken either answer directly or return an intent to AuthenticatorActivity, passing the
 * response object so the activity can report back. confirmCredentials, editProperties and
 * updateCredentials return null, and hasFeatures always answers false.
 */
package co.belrario.play.useraccountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class UserAccountAuthenticator extends AbstractAccountAuthenticator {

 /**
  * Used to get the AccountManager and to build intents for the login screen.
  */
 private final Context context;

    public UserAccountAuthenticator(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {

        // Returning an error while a token exists blocks a second account. Callers read only the first
        // account of the type.
        if (AccountSession.getAuthTokenOrLogin(false) != null) {
            Bundle error = new Bundle();
            // The error code and message let AccountManager report a failure to the caller instead
            // of showing a login screen.
            error.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            error.putString(AccountManager.KEY_ERROR_MESSAGE, "Only one account is supported");
            return error;
        }

        Intent intent = new Intent(context, AuthenticatorActivity.class);
        // These extra names match those that openSignup in the activity forwards.
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("IS_ADDING_ACCOUNT", true);

        // The response parcel lets the login activity deliver its result to whoever asked for the
        // account.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,  response);
        Bundle result = new Bundle();
        // KEY_INTENT tells AccountManager to launch the login screen instead of treating the
        // bundle as the finished result.
        result.putParcelable(AccountManager.KEY_INTENT, intent);

        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String s, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String s, Bundle bundle) throws NetworkErrorException {
        // Any token type other than "Full access" is rejected. The error bundle carries only a
        // message, no error code.
        if (!s.equals("Full access")) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
            return result;
        }

        final AccountManager accountManager = AccountManager.get(context);
        // Reads the cached token. A non-empty one is returned at once with the account name and
        // type, without any network call.
        final String password = accountManager.peekAuthToken(account, s);
        if (!TextUtils.isEmpty(password)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, password);
            return result;
        }

        // With no cached token, the caller gets the login screen, which carries the account's type
        // and name.
        final Intent intent = new Intent(context, AuthenticatorActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        intent.putExtra("ACCOUNT_TYPE", account.type);
        intent.putExtra("ACCOUNT_NAME", account.name);

        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String s) {
        // The known type gets a fixed label. Any other type gets " (Label)" appended, so "x"
        // becomes "x (Label)".
        if ("Full access".equals(s))
            return "Full access to an Alibaba account";
        else
            return s + " (Label)";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strings) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Answering false for every query means feature-filtered account lookups never include
        // this account.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
         }

}
