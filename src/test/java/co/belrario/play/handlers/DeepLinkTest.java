/*
 * Feeds links to DeepLinkProcessor against NavControllers built from the home, trip and product
 * graphs. The Screens navigator is registered for "fragment" and "dialog", so navigating only
 * records the destination and its arguments. Links that start activities are read back from
 * Robolectric's queue of started activities. The first test follows a chain: paxValidator trims
 * the passengers, the homepage starts ProductActivity with the link as its "action", and that link
 * on the product graph reaches the results. The second test signs in and compares the url extra of
 * an in-app webview link with that of an external one.
 */
package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import co.belrario.play.R;
import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.deeplink.DeepLinkValidator;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.activity.WebViewActivity;
import co.belrario.play.global.enums.LinkOpenType;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.testing.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The homepage's and ProductActivity's DeepLinkProcessor open each link form's
 * screen (graph destinations are recorded; activities are started), strip passengers that break the
 * configured rules, and report a link nothing handles as unsupported.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eachLinkFormOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((GlobalApplication) app).initTracker();   // as the hosting screens' BaseActivity.onCreate does
        StandInServer server = AppRun.startServer();
        // The configured passenger rules that paxValidator applies come from this app config.
        AppPreferences.setAppConfig(server.store.configs().toString());
        Screens screens = new Screens();
        NavController home = graph(R.navigation.home, screens);
        NavController trip = graph(R.navigation.trip, screens);

        // Each open replaces screens.last and screens.args, so each assert checks only the link
        // just opened.
        open(home, DeepLinkGenerator.INSTANCE.generateOtpLoginDeepLink(true));
        assertEquals(R.id.otpLoginBottomSheet, screens.last.getId());
        assertEquals(true, screens.args.getBoolean("complete-profile"));
        open(home, DeepLinkGenerator.INSTANCE.generateEditEmailDeepLink("sara@example.com"));
        assertEquals("sara@example.com", screens.args.getString("email"));
        open(trip, DeepLinkGenerator.INSTANCE.generateTicketViewDeepLink("5001", "bus"));
        assertEquals(R.id.tripDetailBusFragment, screens.last.getId());
        assertEquals("5001", screens.args.getString("orderId"));
        open(home, "alibabair://external/reset-pass");
        assertEquals(R.id.forgotPasswordBottomSheet, screens.last.getId());

        // Passengers over the rules are dropped before the homepage hands a search on.
        String search = DeepLinkValidator.INSTANCE.paxValidator(
                "alibabair://in-app/search/domestic-flight?origin-iata=THR&destination-iata=MHD&adult=8&child=3");
        // adult=8 and child=3 are both removed, and the remaining parameters keep their order.
        assertEquals("alibabair://in-app/search/domestic-flight?origin-iata=THR&destination-iata=MHD", search);
        open(home, search);
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // started activity only once.
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(search, product.getStringExtra("action"));
        // ProductActivity hands its "action" to the processor on the product graph.
        open(graph(R.navigation.product, screens), product.getStringExtra("action"));
        assertEquals(R.id.domesticFlightAvailableFragment, screens.last.getId());
        assertEquals("MHD", screens.args.getString("destination-iata"));

        open(home, DeepLinkGenerator.INSTANCE.generateWebViewDeepLink("https://pages.example/help", LinkOpenType.WEBVIEW));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pages.example/help", web.getStringExtra("url"));

        open(home, "alibabair://in-app/nowhere");
        // The unsupported link is posted to a singleton's LiveData, so its value stays set after
        // the test ends.
        assertEquals("alibabair://in-app/nowhere", DeepLinkProcessor.UnsupportedDeepLink.INSTANCE.getDeepLinkLiveData().getValue());
        server.stop();
    }

    /** A signed-in user's token goes only with the app's own in-app web links, not with a link from outside. */
    @Test
    public void onlyInAppWebLinksCarryTheSignedInToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((GlobalApplication) app).initTracker();
        StandInServer server = AppRun.startServer();
        // Signing in happens before the graph is built and the links are processed, so the
        // processor sees a signed-in user.
        AppRun.signIn(server, "sara.ahmadi@example.com");
        NavController home = graph(R.navigation.home, new Screens());

        open(home, "alibabair://in-app/webview?type=WEBVIEW&url=https%3A%2F%2Fpages.example%2Fhelp");
        // Only the presence of the privatekey parameter is checked, not its value.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").contains("privatekey="));
        open(home, "alibabair://external/webview?type=WEBVIEW&url=https%3A%2F%2Fpages.example%2Fhelp");
        // The external link passes on the decoded url unchanged, with nothing added.
        assertEquals("https://pages.example/help", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        server.stop();
    }

    private static void open(NavController navController, String link) {
        // A new processor is built for each link, and processLink acts on the controller it is
        // given.
        new DeepLinkProcessor(navController, link).processLink();
    }

    private static NavController graph(int graphId, Screens screens) {
        NavController navController = new NavController(RuntimeEnvironment.getApplication());
        // The same Screens instance is registered under both names, so fragment destinations and
        // dialog ones such as bottom sheets all land in last and args. Registration must come
        // before setGraph, which navigates to the start destination through these navigators.
        navController.getNavigatorProvider().addNavigator("fragment", screens);
        navController.getNavigatorProvider().addNavigator("dialog", screens);
        navController.setGraph(graphId);
        return navController;
    }

    /** Stands for the fragment and dialog navigators: records the screen opened and its arguments. */
    private static final class Screens extends Navigator<NavDestination> {
        NavDestination last;
        Bundle args;

        @NonNull
        @Override
        public NavDestination createDestination() {
            // The string passed to NavDestination is the navigator name; the graph inflater fills
            // in the ids and deep links.
            return new NavDestination("fragment");
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull NavDestination destination, @Nullable Bundle args,
                @Nullable NavOptions navOptions, @Nullable Extras navigatorExtras) {
            last = destination;
            this.args = args;
            // Returning the destination tells NavController the navigation took place, so it goes
            // on the back stack.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            // Every pop reports success, since this navigator keeps no stack of its own.
            return true;
        }
    }
}
