/*
 * Keeps one signed-in user as a device account through the platform AccountManager. saveAccount
 * registers the account with its token type and expiry as user data, and caches the access token
 * under the "Full access" token type. The getters read these back from the first account of the
 * type. logout removes the account and clears the locally stored items once the removal calls
 * back, and it can send the user to the home screen with a login flag. Static fields, created on
 * first use, hold the DAO and the AccountManager so later calls reuse them.
 */
package co.belrario.play.useraccountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.room.dao.ItemDao;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.utils.AppUtils;

public class AccountSession {

    /**
     * Set by getUserDao on first use and shared by every caller in the process.
     */
    private static ItemDao userDao;
    private static String authTokenType;
    private static AccountManager accountManager;

    private static ItemDao getUserDao() {
        if (userDao == null)
            userDao = AppDatabase.getInstance().itemDao();
        return userDao;
    }

    public static void saveAccount(String name, String password, LoginResponse.Result result) {

        // The account type must match the string that the lookup methods pass to
        // getAccountsByType, or a saved account would never be found.
        Account account = new Account(name, "ir.alibaba");
         if (accountManager == null)
            accountManager = AccountManager.get(GlobalApplication.getAppContext());

        // Must equal the token type that getAuthTokenOrLogin, getLoginResult and the authenticator
        // pass to peekAuthToken, or the cached token is not found.
        if (authTokenType == null)
            authTokenType = "Full access";

        Bundle userData = new Bundle();
        userData.putString("token_type", result.getTokenType());
        // Account user data holds strings, so the expiry is stored as text, and getLoginResult
        // parses it back with Integer.valueOf.
        userData.putString("expires_in", String.valueOf(result.getExpiresIn()));
        // The password slot is null, so only the token is kept. The boolean result is not checked,
        // so setAuthToken below runs even when the account was not added.
        accountManager.addAccountExplicitly(account, null, userData);

        // Caching the token with the platform lets peekAuthToken return it later without a network
        // call.
        accountManager.setAuthToken(account, authTokenType, result.getAccessToken());
    }


    public static String getAuthToken() {
        return getAuthTokenOrLogin(false);
    }

    /**
     * Returns the cached token of the first account, or null when there is no account or no token.
     * With the flag true and no account, it also opens the home screen for login and still returns
     * null.
     */
    public static String getAuthTokenOrLogin(boolean shouldLoginIfNotExist) {
        String result = null;
        AccountManager accountManager = AccountManager.get(GlobalApplication.getAppContext());
        Account[] accounts = accountManager.getAccountsByType("ir.alibaba");

        if (accounts != null && accounts.length > 0)
            result = accountManager.peekAuthToken(accounts[0], "Full access");
        else {
            if (shouldLoginIfNotExist)
                openHomepageForLogin();
        }

        return result;
    }

    /**
     * Returns the name of the first account of the type, or null when none exists.
     */
    public static String getAccountName() {
        Account[] accounts = AccountManager.get(GlobalApplication.getAppContext()).getAccountsByType("ir.alibaba");
        if (accounts != null && accounts.length > 0)
            return accounts[0].name;
        return null;
    }

    public static void logout(boolean shouldRemoveAllData) {
        // Topic subscriptions are switched off even when no account exists.
        AppUtils.setFirebaseTopics(false);
        if (getAccountName() != null) {
            String accountName = getAccountName();
            Account account = new Account(accountName, "ir.alibaba");
            AccountManager accountManager = AccountManager.get(GlobalApplication.getAppContext());
            // Removal is asynchronous. A null handler runs the callback on the main thread, and
            // the home screen below opens without waiting for it.
            accountManager.removeAccount(account, AccountSession::onAccountRemoved, null);
            if (shouldRemoveAllData)
                openHomepageForLogin();
        }
    }

    /**
     * The future's result is not read, so items are cleared whether or not the removal succeeded.
     */
    private static void onAccountRemoved(AccountManagerFuture<Boolean> future) {
        getUserDao().clearItems();
    }

    /**
     * Rebuilds a login result from stored account data, or returns null when no account exists. An
     * empty expiry falls back to a fixed default, and an empty token type falls back to "Bearer".
     * For example, a stored "3600" becomes 3600. A non-numeric stored expiry makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static LoginResponse.Result getLoginResult() {
        AccountManager accountManager = AccountManager.get(GlobalApplication.getAppContext());
        Account[] accounts = accountManager.getAccountsByType("ir.alibaba");
        LoginResponse.Result result = null;

        if (accounts != null && accounts.length > 0) {
            result = new LoginResponse.Result();
            String token = accountManager.peekAuthToken(accounts[0], "Full access");
            String expiresIn = TextUtils.isEmpty(accountManager.getUserData(accounts[0], "expires_in")) ? "864000" : accountManager.getUserData(accounts[0], "expires_in");
            String tokenType = TextUtils.isEmpty(accountManager.getUserData(accounts[0], "token_type")) ? "Bearer" : accountManager.getUserData(accounts[0], "token_type");

            result.setAccessToken(token);
            result.setExpiresIn(Integer.valueOf(expiresIn));
            result.setTokenType(tokenType);
        }

        return result;
    }

    public static LoginResponse.Result loadTokenResult() { return getLoginResult(); }

    private static void openHomepageForLogin() {
        Intent intent = new Intent(GlobalApplication.getAppContext(), HomepageActivity.class);
        intent.putExtra("need_login_show_key", true);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity. CLEAR_TOP brings an existing home activity forward and drops the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalApplication.getAppContext().startActivity(intent);
    }

    /**
     * When the user is logged in, it appends app=true and the private key. For example, /p becomes
     * /p?app=true&privatekey=abc. Otherwise the uri is returned unchanged.
     */
    public static Uri addAppParams(Uri uri, boolean isUserLogged, String privateKey) {
        return !isUserLogged ? uri :
                uri.buildUpon()
                        .appendQueryParameter("app", String.valueOf(true))
                        .appendQueryParameter("privatekey", privateKey)
                        .build();
    }

}
