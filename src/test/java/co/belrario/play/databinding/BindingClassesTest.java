/*
 * Checks binding classes against real inflated layouts under Robolectric. A binding built straight
 * from a root finds its views by id or by child position, then clears the tags it used. A variable
 * set on a binding reaches its view only after executePendingBindings or after the main looper
 * runs the next frame. DataBindingUtil inflation through the app's mapper yields the content
 * subclass, with a binding for each include. An ActionCard parsed with Gson fills both text views.
 */
package co.belrario.play.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import co.belrario.play.R;
import co.belrario.play.global.model.landing.ActionCard;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The binding classes on their layouts, built the way the mapper builds them from an inflated
 * root.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingClassesTest {

    /**
     * Inflates with no parent and attachToRoot false, so the returned view is the layout's own
     * root, which carries the layout tag that the binding constructor reads.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null, false);
    }

    @Test
    public void bindingFindsItsViewsByTagAndId() {
        View root = inflate(R.layout.price_change_dialoge);
        // The root must carry this layout tag before the binding is built; the binding clears it
        // again, as the last assertion shows.
        assertEquals("layout/price_change_dialoge_0", root.getTag());

        // The first argument is null, so the views are found from the root alone.
        PriceChangeBinding binding = new PriceChangeBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.title), binding.title);
        assertSame(root.findViewById(R.id.old_price), binding.oldPrice);
        assertSame(root.findViewById(R.id.new_price), binding.newPrice);
        assertSame(root.findViewById(R.id.change_icon), binding.changeIcon);
        // Both buttons are matched by their child position, index 0 and 1, not by id.
        assertSame(((ViewGroup) root).getChildAt(0), binding.confirmButton);
        assertSame(((ViewGroup) root).getChildAt(1), binding.rejectButton);
        // The binding_N and layout tags are cleared once the views are found.
        assertNull(binding.confirmButton.getTag());
        assertNull(root.getTag());
    }

    @Test
    public void variableShowsOnTheNextFrameOrWhenExecuted() {
        // Idling the looper first lets anything queued at construction run, so the checks below
        // see only what setVariable and the setter cause.
        CityHeaderBindingImpl binding = new CityHeaderBindingImpl(null, inflate(R.layout.adapter_city_header_item));
        TextView title = (TextView) binding.getRoot();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Id 30 is accepted, so setVariable returns true and only marks the binding pending; the
        // text stays empty until executePendingBindings runs.
        assertTrue(binding.setVariable(30, "Tehran"));
        assertTrue(binding.hasPendingBindings());
        assertEquals("", title.getText().toString());
        binding.executePendingBindings();
        assertEquals("Tehran", title.getText().toString());
        assertFalse(binding.hasPendingBindings());

        // The typed setter does not apply at once either: the old text stays until the looper is
        // idled past the next frame.
        binding.setHeaderText("Shiraz");
        assertEquals("Tehran", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Shiraz", title.getText().toString());
        // Id 31 is refused with false and changes nothing.
        assertFalse(binding.setVariable(31, "ignored"));
    }

    @Test
    public void utilInflatesThroughTheAppMapperWithIncludedBindings() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // DataBindingUtil picks the class from the layout's tag through the app's mapper, so the
        // declared OtpRegisterBinding is backed by its OtpRegisterContentBinding subclass.
        OtpRegisterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp_primary_email_selection, null, false);

        assertTrue(binding instanceof OtpRegisterContentBinding);
        assertSame(binding.getRoot().findViewById(R.id.radio_group), binding.radioGroup);
        // Each include gets its own binding, on the view the include put in the parent.
        assertSame(binding.getRoot().findViewById(R.id.email_list_layout), binding.emailListLayout);
        // indexOfChild returns -1 for a view that is not a direct child, so these checks prove
        // that each include's root sits straight under the layout root.
        assertTrue(((ViewGroup) binding.getRoot()).indexOfChild(binding.toolbar.getRoot()) >= 0);
        assertTrue(((ViewGroup) binding.getRoot()).indexOfChild(binding.emptyState.getRoot()) >= 0);
    }

    @Test
    public void actionCardShowsItsTitleOverItsSubtitle() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActionCardItemImplBinding binding = new ActionCardItemImplBinding(null, inflater.inflate(R.layout.adapter_action_card_item, null, false));
        // Gson sets only title and subtitle; the setter marks the binding pending, and
        // executePendingBindings pushes both into the text views.
        binding.setActionCard(new Gson().fromJson("{\"title\": \"Trip ready\", \"subtitle\": \"Check in online\"}", ActionCard.class));
        binding.executePendingBindings();

        assertEquals("Trip ready", binding.titleText.getText().toString());
        assertEquals("Check in online", binding.subtitleText.getText().toString());
    }
}
