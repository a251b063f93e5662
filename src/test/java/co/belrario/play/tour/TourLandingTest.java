/*
 * Follows the landing's in-app tour link from the homepage and checks the tour page against the
 * server that AppRun starts. openTheTourLink starts that server, opens the homepage, processes the
 * link and returns the intent the link started. Each test builds ProductActivity from that intent
 * and waits on the bound views of the shown TourMainFragment. The retry test stops the server
 * before the first load, then restarts it on the same port before tapping the error layout.
 */
package co.belrario.play.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.Navigation;

import co.belrario.play.R;
import co.belrario.play.databinding.TourMainFragmentBinding;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.global.activity.ProductActivity;
import co.belrario.play.global.activity.WebViewActivity;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.tour.fragment.TourMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The landing's tour link opens the product screen on the tour page, which shows the server's
 * suggested tours and city groups.
 */
@RunWith(RobolectricTestRunner.class)
public class TourLandingTest {
    /**
     * Set in openTheTourLink, and replaced in the retry test by the restarted server, so tearDown
     * stops whichever one is running last.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tourLinkShowsTheSuggestedToursAndCities() throws Exception {
        Intent next = openTheTourLink();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());

        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        TourMainFragment tours = Screens.shown(product, TourMainFragment.class);
        TourMainFragmentBinding page = Screens.binding(tours);
        // Waits for four items in the main list, at least three in the secondary list and at least
        // one laid-out child, so the first child exists for the click that follows.
        assertTrue(AppRun.idleUntil(() -> page.tourList.getAdapter().getItemCount() == 4
                && page.secondaryTourList.getAdapter().getItemCount() >= 3 && page.tourList.getChildCount() > 0));
        assertEquals(View.VISIBLE, page.tourList.getVisibility());

        // A city group opens its page in the app's web view.
        page.tourList.getChildAt(0).performClick();
        Intent web = AppRun.nextStarted(product);
        // When the product activity records no started intent, the application's queue of started
        // activities is read instead.
        if (web == null) web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://tour.example.com/"));
    }

    @Test
    public void retryAfterAFailedLoadShowsTheToursWithoutTheError() throws Exception {
        Intent next = openTheTourLink();
        String url = server.baseUrl();
        // Takes the port from the base URL by dropping its last character. For a URL ending
        // ":8080/", the text between the last colon and that final slash is "8080".
        int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        // Stopping the server before the product screen is built makes its first load fail, which
        // should show the header's error layout.
        server.stop();

        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        TourMainFragmentBinding page = Screens.binding(Screens.shown(product, TourMainFragment.class));
        assertTrue(AppRun.idleUntil(() -> page.tourHeader.errorLayout.getVisibility() == View.VISIBLE));

        // Restarted on the same port so that the address the app already uses answers again when
        // the error layout is tapped.
        server = StandInServer.start(port);
        page.tourHeader.errorLayout.performClick();
        assertTrue(AppRun.idleUntil(() -> page.tourList.getAdapter().getItemCount() == 4));
        assertEquals(View.VISIBLE, page.tourList.getVisibility());
        assertEquals(View.GONE, page.tourHeader.errorLayout.getVisibility());
    }

    /** The tour link followed from the homepage: the product screen it starts. */
    private Intent openTheTourLink() throws Exception {
        server = AppRun.startServer();
        HomepageActivity homepage = (HomepageActivity) AppRun.launchToHomepage();
        View tab = homepage.findViewById(R.id.nav_host_container);
        // The link is given the nav controller of the nav host container's first child. Processing
        // it starts the product screen, and nextStarted returns that intent.
        new DeepLinkProcessor(Navigation.findNavController(((android.view.ViewGroup) tab).getChildAt(0)), "alibabair://in-app/product/tour").processLink();
        return AppRun.nextStarted(homepage);
    }
}
