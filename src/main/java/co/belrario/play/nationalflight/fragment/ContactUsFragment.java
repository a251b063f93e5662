/*
 * Shows a contact screen whose data-bound layout calls the public handlers here. They send bug
 * reports or feedback by email, or open social pages, a video channel or a map location.
 * onCreateView inflates the binding, fills it through bindData, styles it and wires the toolbar
 * back button; the handlers use that binding, so they depend on that setup having run. Five taps
 * on the version label flip the debug flag held by LoginSession and push the new value back to the
 * layout. Social links prefer the installed app when its package is found and otherwise fall back
 * to the web address.
 */
package co.belrario.play.nationalflight.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.belrario.play.R;
import co.belrario.play.databinding.ContactBaseBinding;
import co.belrario.play.ui.WindowStyler;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.tracking.ScreenTracker;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;
import java.util.Objects;

public class ContactUsFragment extends Fragment {
    private ContactBaseBinding binding;
    /**
     * Lives only in this fragment instance, so a recreated fragment starts counting from zero
     * again.
     */
    private int tapCount = 0;// taps counted toward toggling debug mode

    /**
     * Reports the screen view every time the fragment starts, not only on first creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.Screen.CONTACT_US);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);
        bindData();
        WindowStyler.applyStyle(binding.getRoot());
        binding.toolbar.title.setText(getString(R.string.contact_us));
        setupBackListener();
        return binding.getRoot();
    }

    /**
     * Gives the layout this fragment as its click target. It also sets a label made of the word
     * "Version", a space and the app's version name, formatted with an English locale, plus the
     * current debug flag.
     */
    private void bindData() {
        binding.setFragment(this);
        binding.setVersion(String.format(Locale.ENGLISH, "%s %s",
                "Version",
                ErrorLogger.getVersionName(GlobalApplication.getAppContext())));
        binding.setDebugMode(LoginSession.isDebugMode());
    }

    private void setupBackListener() {
        binding.toolbar.backButton.setOnClickListener(view -> goBack(view));
    }

    /**
     * Throws NullPointerException when the fragment is not attached, since requireNonNull guards
     * the result of getActivity.
     */
    private void goBack(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * ACTION_SENDTO with a mailto URI offers the chooser only apps that handle mailto. The extra
     * text is an HTML table with a greeting, a topic heading, blank space and the device info in
     * small print. An ActivityNotFoundException from startActivity reaches the callers, which
     * catch it.
     */
    private void sendEmail(final String subject, String body, String chooserTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode escapes spaces and non-ASCII characters in the subject and body so the query
        // remains a valid mailto URI.
        emailIntent.setData(Uri.parse("mailto:"
                + Uri.encode("support@company.example")
                + "?subject="
                + Uri.encode(subject)
                + "&body="
                + Uri.encode(body)));
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                Html.fromHtml(""
                        + String.format("<table>" +
                        "<tr>" +
                        "<td>باسلام</td>\n" +
                        "<tr>\n" +
                        "<td>\n" +
                        "</td>\n" +
                        "</tr>\n" +
                        "<tr>\n" +
                        "<td>شرح موضوع:</td>\n" +
                        "</tr>\n" +
                        "<tr>\n" +
                        "<td><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/></td>\n" +
                        "</tr>\n" +
                        "<tr>\n" +
                        "<td><font size='1'>%s</font></td>\n" +
                        "</tr>\n" +
                        "</tbody>\n" +
                        "</table>", AppUtils.getDeviceInfo(getContext()))));
        startActivity(Intent.createChooser(emailIntent, chooserTitle));
    }

    /**
     * Treats the package as installed when its package info can be read; NameNotFoundException
     * means it is absent, and any other exception propagates.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = GlobalApplication.getAppContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Chooses the link by the installed Facebook app's versionCode. At or above 3002850 it uses
     * the facewebmodal form wrapping the web page, below that the page form. When the app is not
     * found it returns the plain web address.
     */
    private String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage";
            } else {
                return "fb://page/ExamplePage";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "https://www.facebook.com/ExamplePage";
        }
    }

    /**
     * Bound to the version label. Taps one to four only count. The fifth tap resets the counter to
     * zero, inverts the debug flag and updates the binding so the layout shows the new state.
     */
    public void onVersionTap() {
        tapCount++;
        if (tapCount == 5) {
            tapCount = 0;
            if (LoginSession.isDebugMode()) {
                LoginSession.setDebugMode(false);
            } else {
                LoginSession.setDebugMode(true);
            }
            binding.setDebugMode(LoginSession.isDebugMode());
        }
    }

    /**
     * When no activity can take the email intent, a long snackbar message is shown on the root
     * view instead.
     */
    public void sendBugReport() {
        try {
            sendEmail("گزارش مشکلات اپلیکیشن Android", getString(R.string.email_body), getString(R.string.email_send));
        } catch (ActivityNotFoundException e) {
            Snackbar.make(binding.getRoot(), "هیچ برنامه ایمیلی بر روی موبایل شما نصب نمی باشد.", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as sendBugReport, with a different subject and a short snackbar when no email app
     * handles the intent.
     */
    public void sendFeedback() {
        try {
            sendEmail(" پیشنهاد و انتقاد اپلیکیشن Android", getString(R.string.email_body), getString(R.string.email_send));
        } catch (ActivityNotFoundException e) {
            Snackbar.make(binding.getRoot(), "هیچ برنامه ایمیلی نصب نمی باشد.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the channel web page in whatever app handles the URL; nothing is caught here.
     */
    public void openAparat() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.aparat.com/examplecompany"));
        startActivity(intent);
    }

    /**
     * With Facebook installed, it views the deep link from getFacebookUrl. Without the app, or
     * when any exception occurs, it opens the web profile with a browser-style view intent.
     */
    public void openFacebook() {
        try {
            if (isPackageInstalled("com.facebook.katana")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getFacebookUrl(getContext())));
                startActivity(intent);
            } else
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplehandle")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplehandle")));
        }
    }

    /**
     * Limiting the intent to the Telegram package sends the link straight to that app; without the
     * app, the same URL goes to any handler.
     */
    public void openTelegram() {
        if (isPackageInstalled("org.telegram.messenger")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/examplechannel"));
            intent.setPackage("org.telegram.messenger");
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/examplechannel")));
        }
    }

    /**
     * The _u path is sent only to the installed Instagram app. When the app is absent, or any
     * exception occurs, the plain profile URL opens instead.
     */
    public void openInstagram() {
        try {
            if (isPackageInstalled("com.instagram.android")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/examplehandle"));
                intent.setPackage("com.instagram.android");
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/examplehandle")));
            }
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/examplehandle")));
        }
    }

    /**
     * Opens a map query for a fixed coordinate in any app that handles the URL.
     */
    public void openMap() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?q=loc:0.0000000,0.0000000"));
        startActivity(intent);
    }

    /**
     * Empty handler the layout can bind to; calling it has no effect.
     */
    public void doNothing() {
    }
}
