package co.belrario.play.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.global.model.LoginResponse;
import co.belrario.play.testing.AppRun;
import co.belrario.play.useraccountmanager.AccountSession;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** My trips: the signed-in user's orders from the server, listed in the trips tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTripsTabListsTheUsersOrders() throws Exception {
        server = AppRun.startServer();
        JsonObject user = server.store.findUser("sara.ahmadi@example.com");
        LoginResponse.Result login = new LoginResponse.Result();
        login.setAccessToken(server.store.issueToken(user));
        login.setTokenType("Bearer");
        login.setExpiresIn(3600);
        AccountSession.saveAccount("sara.ahmadi@example.com", null, login);
        server.store.orders.put("7001", JsonParser.parseString("{\"orderId\":7001,\"userUniqueNumber\":1001,\"businessType\":\"DomesticBus\","
                + "\"creationTime\":\"2026-12-01T10:00:00\",\"paidAmount\":2400000,\"originName\":\"Tehran\",\"destinationName\":\"Mashhad\","
                + "\"departureDateTime\":\"2026-12-20T08:30:00\",\"providerName\":\"Iran Peyma\"}").getAsJsonObject());
        server.store.orders.put("7002", JsonParser.parseString("{\"orderId\":7002,\"userUniqueNumber\":9999,\"businessType\":\"DomesticBus\","
                + "\"originName\":\"Shiraz\",\"destinationName\":\"Yazd\"}").getAsJsonObject());

        Activity homepage = AppRun.launchToHomepage();
        ((BottomNavigationView) homepage.findViewById(R.id.navigation)).setSelectedItemId(R.id.myTripsFragment);
        View root = homepage.getWindow().getDecorView();
        assertTrue("the user's order is listed", AppRun.idleUntil(() -> hasText(root, "Mashhad")));
        assertTrue("another user's order is not", !hasText(root, "Yazd"));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
