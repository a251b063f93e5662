/*
 * Builds ProductActivity twice through Robolectric: once with an action extra holding an in-app
 * product link, and once with no extras. The main looper is idled after each build so that posted
 * navigation and any finish call have run. The linked start must end on the bus search destination
 * of the host's NavController and stay open. The bare start must be finishing.
 */
package co.belrario.play.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.Navigation;

import co.belrario.play.R;
import co.belrario.play.global.activity.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product host: ProductActivity opens the screen of its "action" link in the product graph;
 * started without one, it rests on ProductLandingFragment, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductHostTest {

    @Test
    public void opensTheLinkedProductAndClosesOnTheLanding() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("action", "alibabair://in-app/product/bus");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, link).setup().get();
        // Idling lets the navigation posted during setup finish before the current destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.busSearchFragment,
                Navigation.findNavController(product, R.id.product_nav_host_fragment).getCurrentDestination().getId());
        assertFalse(product.isFinishing());

        // With no action extra the host stays on its landing destination, which is expected to
        // close the activity.
        ProductActivity bare = Robolectric.buildActivity(ProductActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bare.isFinishing());
    }
}
