/*
 * Contact screen that shows the app version and a debug flag and offers email and external-link
 * actions. The fragment passes itself to the binding as handler, together with the version text
 * and the current debug setting. Email actions build a mailto intent that carries device details,
 * and show a Snackbar when no email activity is found. Link actions prefer an installed app,
 * checked through the package manager, and otherwise open the web address. toggleDebugMode flips
 * the stored debug preference on every seventh call and pushes the new value back into the
 * binding.
 */
package co.belrario.play.domesticflight.fragment;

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
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.databinding.ContactBaseBinding;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.DeviceInfo;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public class ContactUsFragment extends Fragment {
    private ContactBaseBinding binding;
    /**
     * Counts toggleDebugMode calls since the last flip; it lives only in this instance, so it
     * starts at zero again whenever the fragment is recreated.
     */
    private int tapCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreen(ScreenTracker.AccountScreen.CONTACT_US);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);
        bindContactData();
        ViewHelper.fitStatusBar(binding.getRoot());
        binding.toolbar.title.setText(getString(R.string.contact_us));
        setupBackListener();
        return binding.getRoot();
    }

    private void bindContactData() {
        binding.setHandler(this);
        binding.setContactText(String.format(Locale.ENGLISH, "%s %s", "Version", CommonUtils.getVersionName(GlobalApplication.getAppContext())));
        // Mirrors the stored debug preference at view creation; toggleDebugMode updates it
        // afterwards.
        binding.setLoadFlag(AppPreferences.isDebugMode());
    }

    private void setupBackListener() {
        binding.toolbar.touchBack.setOnClickListener(this::navigateBack);
    }

    @SuppressWarnings("ConstantConditions")
    private void navigateBack(final View view) {
        getActivity().onBackPressed();
    }

    /**
     * Starts a chooser for an ACTION_SENDTO intent and adds an HTML body with device details as
     * EXTRA_TEXT. An ActivityNotFoundException from startActivity is not caught here; both callers
     * catch it and show a Snackbar.
     */
    private void sendEmail(String subject, String body, String chooserTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        // Subject and body are URI-encoded into the mailto query so spaces and reserved characters
        // are escaped.
        emailIntent.setData(Uri.parse("mailto:" + Uri.encode("help@app-support.example") +
                        "?subject=" + Uri.encode(subject) +
                        "&body=" + Uri.encode(body))
        );

        // The single %s in the table receives DeviceInfo.getDeviceInfo output in a small font, and
        // Html.fromHtml turns the markup into styled text.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("" + String.format(
                "<table>" + "<tr>" +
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
                "</table>",
                DeviceInfo.getDeviceInfo(getContext()))
        ));
        startActivity(Intent.createChooser(emailIntent, chooserTitle));
    }

    /**
     * A package counts as installed exactly when getPackageInfo succeeds; NameNotFoundException
     * means it is absent and yields false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = GlobalApplication.getAppContext().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Picks one of three links: the facewebmodal link when the app package's versionCode is at or
     * above 3002850, the page link below that, and the plain web URL when the package is not
     * found.
     */
    private String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String url;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                url = "fb://facewebmodal/f?href=https://www.facebook.com/SampleTourDesk";
            } else {
                url = "fb://page/SampleTourDesk";
            }
        } catch (PackageManager.NameNotFoundException e) {
            url = "https://www.facebook.com/SampleTourDesk";
        }
        return url;
    }

    /**
     * Every seventh call resets the counter, flips the stored debug preference and rebinds the
     * flag. Example: calls 1 to 6 only count, call 7 turns debug on if it was off, and call 14
     * turns it back off.
     */
    public void toggleDebugMode() {
        tapCount++;
        if (tapCount == 7) {
            tapCount = 0;
            if (AppPreferences.isDebugMode()) {
                AppPreferences.setDebugMode(false);
            } else {
                AppPreferences.setDebugMode(true);
            }
            binding.setLoadFlag(AppPreferences.isDebugMode());
        }
    }

    public void doNothing() {
    }

    /**
     * With no email activity a long Snackbar is shown; sendFeedback does the same with a shorter
     * message and LENGTH_SHORT.
     */
    public void sendProblemReport() {
        try {
            sendEmail("گزارش مشکلات اپلیکیشن Android",
                    getString(R.string.email_body),
                    getString(R.string.email_send)
            );
        } catch (final ActivityNotFoundException e) {
            Snackbar.make(
                    binding.getRoot(),
                    "هیچ برنامه ایمیلی بر روی گوشی شما نصب نمی باشد.",
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    public void sendFeedback() {
        try {
            sendEmail(" پیشنهاد و انتقاد اپلیکیشن Android",
                    getString(R.string.email_body),
                    getString(R.string.email_send)
            );
        } catch (final ActivityNotFoundException e) {
            Snackbar.make(
                    binding.getRoot(),
                    "هیچ برنامه ایمیلی نصب نمی باشد.",
                    Snackbar.LENGTH_SHORT
            ).show();
        }
    }

    public void openAparat() {
        Uri uri = Uri.parse("http://www.aparat.com/samplechannel");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void openFacebook() {
        // Any exception from the install check, the URL lookup or the app intent falls back to the
        // web page.
        try {
            if (isPackageInstalled("com.facebook.katana")) {
                Intent faceBookIntent = new Intent(Intent.ACTION_VIEW);
                faceBookIntent.setData(Uri.parse(getFacebookUrl(getContext())));
                startActivity(faceBookIntent);
            } else
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleseats")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleseats")));
        }
    }

    public void openTelegram() {
        // When the app is installed, setPackage sends the link straight to it; otherwise any
        // handler for the https link may open it.
        if (isPackageInstalled("org.telegram.messenger")) {
            Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/sampletours"));
            telegramIntent.setPackage("org.telegram.messenger");
            startActivity(telegramIntent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/sampletours")));
        }
    }

    public void openInstagram() {
        try {
            if (isPackageInstalled("com.instagram.android")) {
                // The "_u/" path form is used only for the app-targeted intent; the browser
                // fallback uses the plain profile URL.
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/sampleseats"));
                instagramIntent.setPackage("com.instagram.android");
                startActivity(instagramIntent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleseats")));
            }
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleseats")));
        }
    }

    public void openMap() {
        Uri uri = Uri.parse("http://maps.google.com/maps?q=loc:0.0000000,0.0000000");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
