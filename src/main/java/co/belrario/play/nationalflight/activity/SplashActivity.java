/*
 * Startup screen that first runs one-time setup and install tracking, then plays a logo scale and
 * a text fade-in. When the 500 ms logo scale ends, the config request starts. A null result or an
 * error shows the status layout with retry and support actions bound through the data binding. A
 * force-update or blocked status ends in a dialog. Any other status applies the remote configs
 * and, on Lollipop and later, plays a circular reveal that fades out the logo text and then opens
 * the homepage. On older versions the homepage opens directly.
 */
package co.belrario.play.nationalflight.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import co.belrario.play.R;
import co.belrario.play.databinding.SplashBinding;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.AppConfigStatus;
import co.belrario.play.global.observer.CallbackObserver;
import co.belrario.play.global.callback.ResponseCallback;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.global.utils.InitialSetup;
import co.belrario.play.global.viewmodel.ConfigViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.LoginSession;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.utils.EventTracker;
import co.belrario.play.utils.ErrorLogger;
import co.belrario.play.utils.NumberFormatter;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.utils.image.SplashImageLoader;

import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends BaseActivity {

    /**
     * Created in initAnimators and grouped into two sets in onCreate; revealAnimator is only built
     * after a usable config on Lollipop and later.
     */
    private ObjectAnimator scaleXAnimator, scaleYAnimator;
    private ObjectAnimator logoFadeInAnimator, titleFadeInAnimator, subtitleFadeInAnimator;
    private ObjectAnimator logoFadeOutAnimator;
    private Animator revealAnimator;
    private AnimatorSet logoScaleSet, fadeSet;
    private SplashBinding binding;
    private ConfigViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set first because every later step reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setActivity(this);

        // initVersion calls LoginSession.initialize() before the LoginSession reads in
        // runInitialSetup and trackFirstInstall below.
        initVersion();
        ErrorLogger.init();
        runInitialSetup();
        trackFirstInstall();
        ViewUtils.initDefaults();
        loadSplashImage();
        EventTracker.logEvent("splash", (Bundle) null);
        ViewUtils.prepareActivity(this);
        // The view model is created before the logo set listener is attached and started, because
        // that listener passes viewModel to observeConfig.
        initViewModel();
        initAnimators();
        // The sets are built after initAnimators because they group the animators created there.
        createLogoSet();
        attachLogoSetListener();
        createFadeSet();

        // Both sets start together; the fade set waits 200 ms and finishes at 700 ms, after the
        // 500 ms scale.
        logoScaleSet.start();
        fadeSet.start();

    }

    private void loadSplashImage() {
        // The remote splash image is only loaded when a URL is stored.
        if (!TextUtils.isEmpty(LoginSession.getSplashImageUrl())) {
            SplashImageLoader.Companion.load(LoginSession.getSplashImageUrl(), this);
        }
    }

    private void initAnimators() {
        scaleXAnimator = ObjectAnimator.ofFloat(binding.logoImage, "scaleX", 0f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(binding.logoImage, "scaleY", 0f, 1f);

        logoFadeInAnimator = ObjectAnimator.ofFloat(binding.logoText, "alpha", 0f, 1f);
        titleFadeInAnimator = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f);
        subtitleFadeInAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f);

        // Reverses the logo text fade-in and is started when the reveal animation begins.
        logoFadeOutAnimator = ObjectAnimator.ofFloat(binding.logoText, "alpha", 1f, 0f);

    }

    private void attachLogoSetListener() {
        logoScaleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The config request only starts when the scale finishes, so the logo is shown for
                // at least 500 ms first.
                observeConfig(viewModel);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void createLogoSet() {
        logoScaleSet = new AnimatorSet();
        logoScaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        logoScaleSet.setDuration(500);
        logoScaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void createFadeSet() {
        fadeSet = new AnimatorSet();
        fadeSet.playTogether(logoFadeInAnimator, titleFadeInAnimator, subtitleFadeInAnimator);
        fadeSet.setDuration(500);
        fadeSet.setStartDelay(200);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);
    }

    private void initVersion() {
        LoginSession.initialize();
        // The version name is passed through NumberFormatter, and the English locale keeps the
        // "%s" formatting independent of the device language.
        binding.versionText.setText(String.format(Locale.ENGLISH, "%s", NumberFormatter.format(ErrorLogger.getVersionName((Context) SplashActivity.this))));
    }

    private void runInitialSetup() {
        // InitialSetup runs whenever the done flag is unset; nothing here sets that flag.
        if (!LoginSession.isSetupDone()) {
            new InitialSetup().run();
        }
    }

    private void trackFirstInstall() {
        // The flag is set before the event is sent, so a new install is reported at most once.
        // Example: installing at 09:05 reports "9:5", because the format has no zero padding.
        if (!LoginSession.isInstallTracked()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String requestTime = String.format(Locale.ENGLISH, "%d:%d", hour, minute);
            LoginSession.setInstallTracked(true);
            GlobalApplication.trackEvent("User", "New Install", requestTime, 1L);
        }
    }

    private void observeConfig(ConfigViewModel viewModel) {
        viewModel.loadConfig().observe(this, new CallbackObserver<>(new ResponseCallback<IndraConfigure>() {
            @Override
            public void onSuccess(IndraConfigure data) {
                // A null config shows the status layout with whatever text it already has.
                if (data != null) {
                    handleConfig(data);
                } else {
                    binding.statusLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception error, String errorMessage) {
                handleConfigError(error, errorMessage);
            }
        }));
    }

    private void handleConfig(IndraConfigure configure) {
        applyConfig(configure);
        // The config time is recorded after applyConfig, including when it ends in the
        // force-update or blocked dialog.
        LoginSession.setLastConfigTime(System.currentTimeMillis());
    }

    private void handleConfigError(Exception error, String errorMessage) {
        // Skipped only when an exception arrives with a null message; the status layout is shown
        // in every case.
        if (error == null || errorMessage != null) {
            if (errorMessage != null && errorMessage.isEmpty()) {
                ViewUtils.reportError(errorMessage);
            }
            showErrorText(errorMessage);
        }
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    private void applyConfig(IndraConfigure configure) {
        binding.statusLayout.setVisibility(View.GONE);
        // Both dialog statuses stop here, and this method never opens the homepage for them.
        if (configure.getResult().getAppConfigStatus() == AppConfigStatus.FORCE_UPDATE) {
            ViewUtils.showForceUpdateDialog(configure.getResult().getMessage(), configure.getResult().getUpdateUrl(), this);
        } else if (configure.getResult().getAppConfigStatus() == AppConfigStatus.USER_BLOCKED) {
            ViewUtils.showBlockedUserDialog(configure.getResult().getMessage(), this);
        } else {
            ViewUtils.applyConfigs(configure.getResult().getConfigs());
            // Circular reveal needs API 21, so older devices go straight to the homepage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                createRevealAnimation();
                setRevealListener();
                startRevealAnimation();
            } else {
                goToHomepage();
            }
        }
    }

    private void createRevealAnimation() {
        // The reveal is centred on the root and grows from 99 dp, converted to pixels, to half the
        // root height plus 120 px; for a 1920 px tall root the end radius is 1080 px.
        revealAnimator = ViewAnimationUtils.createCircularReveal(binding.revealView, binding.getRoot().getWidth() / 2, binding.getRoot().getHeight() / 2, ViewUtils.dpToPx(99), binding.getRoot().getHeight() / 2 + 120);
    }

    private void setRevealListener() {
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The logo text fades out over the same 500 ms as the reveal.
                startFadeOut();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                goToHomepage();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startRevealAnimation() {
        revealAnimator.setDuration(500);
        // The reveal view is made visible before the start, so the growing circle is drawn on it.
        binding.revealView.setVisibility(View.VISIBLE);
        revealAnimator.start();
    }

    private void startFadeOut() {
        logoFadeOutAnimator.setDuration(500);
        logoFadeOutAnimator.start();
    }

    private void showErrorText(String errorMessage) {
        binding.statusLayout.setVisibility(View.VISIBLE);
        // A custom message shows only when the network is up and the message is neither of the two
        // network-failure strings. Offline always shows NonetMessage. Online with a null or
        // network message, the text is left unchanged.
        if (ViewUtils.isNetworkAvailable((Context) this) && errorMessage != null && !errorMessage.equals(getString(R.string.NonetMessage)) &&
                !errorMessage.equals(getString(R.string.failed_message_check_your_network))) {
            binding.statusText.setText(errorMessage);
        } else if (!ViewUtils.isNetworkAvailable((Context) this)) {
            binding.statusText.setText(R.string.NonetMessage);
        }
    }

    public void contactSupport() {
        // Opens an email to the support address with fixed subject, body and chooser strings.
        ViewUtils.sendEmail("mobilesupport@company.example", getString(R.string.report_problem_android), getString(R.string.email_body), getString(R.string.email_send));
    }

    public void retry() {
        binding.statusLayout.setVisibility(View.GONE);
        // With a null message this shows the status layout again and sets the no-network text only
        // when offline.
        showErrorText(null);
        if (!ViewUtils.isNetworkAvailable((Context) this)) {
            // Offline, the status layout stays visible with the no-network text and no request is
            // made.
            return;
        }
        binding.statusLayout.setVisibility(View.VISIBLE);
        viewModel.loadConfig();
    }

    private void goToHomepage() {
        Intent linkDataIntent = getIntent();
        // The deep-link data string is forwarded as the "action" extra; it is null when the app is
        // started without link data.
        String linkData = linkDataIntent.getDataString();
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("action", linkData);
        // NEW_TASK with CLEAR_TOP, plus finish() below, removes the splash so Back does not return
        // to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent, buildTransitionOptions());
        finish();
    }

    private Bundle buildTransitionOptions() {
        // Uses the platform fade-in and fade-out animations for the switch to the homepage.
        return ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }

}
