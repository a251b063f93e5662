package co.belrario.play.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import co.belrario.play.R;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.homepage.fragment.MyTripsFragment;
import co.belrario.play.homepage.fragment.ProfileFragment;
import co.belrario.play.testing.AppRun;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The homepage tabs: the landing feed from the server, the trip and profile tabs, each tab's own stack. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Assigned at the start of each test and stopped after it.
     */
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void landingFeedTabsAndGuestProfile() throws Exception {
        server = AppRun.startServer();
        // The server's header names a product unlike the default header the app ships with.
        JsonObject header = server.store.data.getAsJsonObject("landing").getAsJsonObject("header");
        // The path runs from the first header item through mainProducts to mainProductItem index
        // 1, then to the object at index 2 of that inner array. Retitling it means any match for
        // the new title can only come from the server's data.
        header.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("mainProducts").getAsJsonArray("mainProductItem")
                .get(1).getAsJsonArray().get(2).getAsJsonObject().addProperty("title", "Stand-in tours");

        FragmentActivity homepage = (FragmentActivity) AppRun.launchToHomepage();
        View root = homepage.getWindow().getDecorView();
        // The landing feed shows the server's body section.
        assertTrue("the server's landing item is shown", AppRun.idleUntil(() -> hasText(root, "Stand-in tours")));

        // The home tab's stack is kept while the other tabs are shown.
        NavHostFragment home = (NavHostFragment) homepage.getSupportFragmentManager().findFragmentByTag("bottomNavigation#0");
        // Pushing changePasswordFragment puts a destination other than the start on the home
        // stack; it must still be current after returning to the home tab.
        home.getNavController().navigate(R.id.changePasswordFragment);
        // Settling lets the navigation's fragment transactions run before the tabs are switched.
        AppRun.settle();
        BottomNavigationView tabs = homepage.findViewById(R.id.navigation);

        tabs.setSelectedItemId(R.id.myTripsFragment);
        AppRun.settle();
        assertTrue("the trips tab shows my trips", shown(homepage) instanceof MyTripsFragment);

        tabs.setSelectedItemId(R.id.profileFragment);
        AppRun.settle();
        assertTrue("the profile tab shows the profile", shown(homepage) instanceof ProfileFragment);
        // A guest sees the login card (the card binds its title, not its text).
        String cta = homepage.getString(R.string.login_sing_up);
        // The text comes from a string resource and shows only after the profile binds, so the
        // check is polled.
        assertTrue("the guest's login call to action", AppRun.idleUntil(() -> hasText(root, cta)));

        tabs.setSelectedItemId(R.id.landingPageFragment);
        AppRun.settle();
        assertEquals("home keeps its stack", R.id.changePasswordFragment, home.getNavController().getCurrentDestination().getId());
        // Shown again means the host is attached with a view, not merely kept in the fragment
        // manager.
        assertTrue("the home tab is shown again", home.isAdded() && !home.isDetached() && home.getView() != null);
    }

    @Test
    public void aProductTileOpensItsProductsSearch() throws Exception {
        server = AppRun.startServer();
        FragmentActivity homepage = (FragmentActivity) AppRun.launchToHomepage();
        View root = homepage.getWindow().getDecorView();
        // The tiles come from the server's landing data, so the test polls until the tile text
        // shows before tapping it.
        assertTrue("the product tiles show", AppRun.idleUntil(() -> hasText(root, "اتوبوس")));
        // The server's bus tile links its product; the link opens the product host on the bus search form.
        MyTripsTest.clickText(root, "اتوبوس");
        // The tap starts another activity; its intent is taken and launched by hand below.
        Intent next = AppRun.nextStarted(homepage);
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        AppRun.settle();
        assertEquals(R.id.busSearchFragment, Navigation.findNavController(product, R.id.product_nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void aBannerCollectionWithoutBannersLeavesTheFeedShown() throws Exception {
        server = AppRun.startServer();
        // The first footer banner collection comes with neither banner list.
        server.store.data.getAsJsonObject("landing").getAsJsonObject("footer").getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("bannerCollection").remove("bannerItem1");
        // With bannerItem1 removed, the landing still has to bind the rest of the feed, so the
        // product tiles must show.
        View root = AppRun.launchToHomepage().getWindow().getDecorView();
        assertTrue("the landing feed shows", AppRun.idleUntil(() -> hasText(root, "اتوبوس")));
    }

    /** The fragment on top of the selected tab's host. */
    private static Fragment shown(FragmentActivity activity) {
        // The activity's primary navigation fragment is the selected tab's host, and inside that
        // host the primary navigation fragment is its top screen. When there is none, the host's
        // first child is used instead, which throws if the host has no fragments.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return top != null ? top : host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Searches depth-first and counts only shown TextViews, so text left in hidden tabs does not
     * match; MyTripsTest.hasText ignores visibility.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
