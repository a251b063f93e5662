/*
 * Bound service that hands the system the binder of a new account authenticator each time a client
 * binds.
 */
package co.belrario.play.useraccountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        UserAccountAuthenticator authenticator = new UserAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
