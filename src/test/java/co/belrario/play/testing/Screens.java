package co.belrario.play.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.belrario.play.homepage.HomepageActivity;

import org.robolectric.Robolectric;

/** The screens a test reaches: the shown fragment of a class, a screen's data binding, and the homepage opened to log in. */
public final class Screens {
    private Screens() {
    }

    /** Splash, then the homepage as the app opens it to log in (AccountSession: "need_login_show_key"). */
    public static HomepageActivity homepageForLogin() {
        Intent next = AppRun.nextStarted(AppRun.launchSplash().get());
        next.putExtra("need_login_show_key", true);
        HomepageActivity homepage = Robolectric.buildActivity(HomepageActivity.class, next).setup().get();
        AppRun.settle();
        return homepage;
    }

    /** The shown fragment of that class in the activity's fragment manager (or a nav host's), after waiting for it. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        AppRun.idleUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null && !f.isRemoving()) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** True once no fragment of that class is shown any more. */
    public static boolean gone(FragmentActivity activity, Class<?> type) {
        return AppRun.idleUntil(() -> find(activity.getSupportFragmentManager(), type) == null);
    }

    /** The data binding of the activity's content view, to reach the views it bound. */
    public static <B extends ViewDataBinding> B binding(Activity screen) {
        B binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        return binding;
    }

    /** The data binding of the fragment's view, to reach the views it bound. */
    public static <B extends ViewDataBinding> B binding(Fragment screen) {
        return DataBindingUtil.getBinding(screen.requireView());
    }

}
