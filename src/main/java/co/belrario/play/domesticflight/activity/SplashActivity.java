/*
 * Runs the launch screen. onCreate binds the layout and does one-time and per-launch bookkeeping:
 * the version label, a first-install event, topic subscriptions, the push token and a splash
 * event. It then plays a scale-in of the circle and a fade-in of the logo, title and dots. When
 * the scale set ends, it observes the view model's config. A usable result either shows a
 * force-update or blocked dialog, or applies remote configs and moves to the homepage, behind a
 * circular reveal on API 21 and later. Any failure shows the error layout, from which retryConfig
 * and reportProblem act.
 */
package co.belrario.play.domesticflight.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.AppConfigStatus;
import co.belrario.play.global.model.IndraConfigure;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.global.utils.DeviceSigner;
import co.belrario.play.global.viewmodel.ConfigViewModel;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.tracker.adjust.AdjustTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends BaseActivity {
    private SplashBinding binding;
    /**
     * Created only on the API 21+ branch of applyConfigure, so it is null before a config succeeds
     * and on older devices.
     */
    private Animator revealAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator logoFadeIn;
    private ObjectAnimator titleFadeIn;
    private ObjectAnimator subtitleFadeIn;
    private AnimatorSet fadeAnimatorSet;
    private AnimatorSet scaleAnimatorSet;
    private ConfigViewModel viewModel;
    private ObjectAnimator logoFadeOut;

    /**
     * The order below matters: the animators must exist before the sets that hold them, and the
     * set must exist before the listener is added to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setActivity(this);
        setVersionText();
        recordNewInstall();
        AppUtils.subscribeFirebaseTopics();
        sendPushTokenToAdjust();
        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, "splash", null);
        AppUtils.checkGooglePlayServices(this);
        setupViewModel();
        createScaleAndAlphaAnimators();
        createScaleAnimatorSet();
        addAnimationEndListener();
        setupFadeAnimator();
        // Both sets start at once: the scale runs from 0 to 500 ms, and the fade runs from 200 to
        // 700 ms because of its start delay.
        scaleAnimatorSet.start();
        fadeAnimatorSet.start();
    }

    /**
     * Sends the stored push notification token to Adjust, if there is one.
     */
    private void sendPushTokenToAdjust() {
        // Reads the stored token twice; an empty or null token sends nothing.
        if (!TextUtils.isEmpty(AppPreferences.getFireBaseTokenNotification())) {
            AdjustTracker.instance.sendPushNotificationToken(AppPreferences.getFireBaseTokenNotification(), this);
        }

    }

    private void createScaleAndAlphaAnimators() {
        // Scale runs from 0 to full size, so the circle grows out of its centre pivot.
        scaleXAnimator = ObjectAnimator.ofFloat(binding.circleImage, "scaleX", 0.0f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(binding.circleImage, "scaleY", 0.0f, 1.0f);
        logoFadeIn = ObjectAnimator.ofFloat(binding.avatarImage, "alpha", 0.0f, 1.0f);
        titleFadeIn = ObjectAnimator.ofFloat(binding.welcomeMessage, "alpha", 0.0f, 1.0f);
        subtitleFadeIn = ObjectAnimator.ofFloat(binding.dotsLayout, "alpha", 0.0f, 1.0f);
        // Built now but started only when the reveal begins, fading the logo back out.
        logoFadeOut = ObjectAnimator.ofFloat(binding.avatarImage, "alpha", 1.0f, 0.0f);
    }

    private void addAnimationEndListener() {
        scaleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Config is observed only after the 500 ms scale ends, so the result is never
                // handled before the intro finishes.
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

    private void createScaleAnimatorSet() {
        scaleAnimatorSet = new AnimatorSet();
        // X and Y run together so the circle grows evenly, with no stretch on one axis.
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void setupFadeAnimator() {
        fadeAnimatorSet = new AnimatorSet();
        fadeAnimatorSet.playTogether(logoFadeIn, titleFadeIn, subtitleFadeIn);
        fadeAnimatorSet.setDuration(500);
        fadeAnimatorSet.setStartDelay(200);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);
    }

    private void setVersionText() {
        // Also clears the stored train selections on every launch, although the method name speaks
        // only of the version.
        AppPreferences.resetTrainSelections();
        // The version name is turned into Persian digits; the "%s" format passes that string
        // through unchanged.
        binding.versionText.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(CommonUtils.getVersionName(this))));
    }

    private void signDeviceIfNeeded() {
        // Skips the signer once preferences mark the device as signed.
        if (AppPreferences.isSigned()) return;
        DeviceSigner deviceSigner = new DeviceSigner();
        deviceSigner.signDevice();
    }

    private void recordNewInstall() {
        // The flag is set before the event is sent, so the event fires at most once per install
        // even if sending fails.
        if (AppPreferences.getNewInstallAnalytics()) return;
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        // Fields are not zero-padded, so a clock reading of 14:07 gives "14:7".
        String value = String.format(Locale.ENGLISH, "%d:%d", hour, minute);

        AppPreferences.setNewInstallAnalytics(true);
        GlobalApplication.sendTimedAnalyticsEvent("User", "New Install", value, 1);
    }

    private void observeConfig(ConfigViewModel viewModel) {
        // DataObserver sends the LiveData result to onSuccess or onError of this callback.
        viewModel.getConfigure().observe(this, new DataObserver(new LoadCallback<IndraConfigure>() {
            @Override
            public void onSuccess(IndraConfigure data) {
                // A successful load that returns no data, or no result, still shows the error layout.
                if (data != null && data.getResult() != null) {
                    handleConfigure(data);
                } else {
                    binding.errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e, String message) {
                handleConfigError(e, message);
            }
        }));
    }

    private void handleConfigure(IndraConfigure data) {
        applyConfigure(data);
        // Signed once the config has named the API base: before it, the client's base is the built-in host.
        signDeviceIfNeeded();
        // The open time is stored only on a usable config, not on an error.
        AppPreferences.setLastTimeOpenApp(System.currentTimeMillis());
    }

    private void handleConfigError(Exception e, String message) {
        // When an exception comes with no message, only the error layout is shown and its text is
        // left as it was. A non-empty message is both shown as a toast and passed on.
        if (e == null || (message != null)) {
            if (message != null && !message.isEmpty()) AppUtils.showLongToast(message);
            showErrorMessage(message);
        }
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    private void applyConfigure(IndraConfigure configure) {
        // Hidden first so a retry that now succeeds clears the earlier error.
        binding.errorLayout.setVisibility(View.GONE);
        // Force update and blocked user both stop here with a dialog; neither one applies configs
        // or leaves the splash.
        if (configure.getResult().getAppConfigStatus() == AppConfigStatus.FORCE_UPDATE) {
            AppUtils.showForceUpdateDialog(configure.getResult().getMessage(), configure.getResult().getUpdateUrl(), this);
        } else if (configure.getResult().getAppConfigStatus() == AppConfigStatus.USER_BLOCKED) {
            AppUtils.showMessageDialog(configure.getResult().getMessage(), this);
        } else {
            AppUtils.applyRemoteConfig(configure.getResult().getConfigs());
            // ViewAnimationUtils.createCircularReveal needs API 21, so older devices skip straight
            // to the homepage.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                openHomepage();
            } else {
                createCircularReveal();
                addRevealListener();
                startReveal();
            }
        }
    }

    private void createCircularReveal() {
        // Centred on the root. The radius grows from 99 dp in pixels to half the height plus 120
        // px. For a 1080×1920 root, the centre is (540, 960) and the end radius is 1080. The root
        // must already be laid out, which holds by the time the 500 ms scale has ended.
        revealAnimator = ViewAnimationUtils.createCircularReveal(
                binding.targetView,
                binding.getRoot().getWidth() / 2,
                binding.getRoot().getHeight() / 2,
                AppUtils.dpToPixels(99),
                binding.getRoot().getHeight() / 2 + 120);
    }

    private void addRevealListener() {
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The logo fades during the reveal, and both last 500 ms.
                startLogoFadeOut();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Navigation happens only when the reveal finishes, so the reveal is fully seen.
                openHomepage();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startReveal() {
        revealAnimator.setDuration(500);
        // The target view is made visible before the start so that the reveal has a view to draw.
        binding.targetView.setVisibility(View.VISIBLE);
        revealAnimator.start();
    }

    private void startLogoFadeOut() {
        logoFadeOut.setDuration(500);
        logoFadeOut.start();
    }

    private void showErrorMessage(String message) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        // Offline always shows the no-network text. Online, a null message or either of the two
        // network strings leaves the current text unchanged. Any other message is shown as it is.
        if (!AppUtils.isNetworkConnected(this) || (message == null) || message.equals(getString(R.string.NonetMessage)) || message.equals(getString(R.string.failed_message_check_your_network))) {
            if (!AppUtils.isNetworkConnected(this)) {
                binding.errorMessage.setText(R.string.NonetMessage);
            }
        } else {
            binding.errorMessage.setText(message);
        }
    }

    public void reportProblem() {
        // The subject, body and chooser title come from string resources.
        AppUtils.sendEmail("support@company.example", getString(R.string.report_problem_android), getString(R.string.email_body), getString(R.string.email_send));
    }

    /**
     * Public, and the binding holds this activity as a variable so that the layout can reach it.
     * Offline, it stops with the no-network text shown. Otherwise it calls getConfigure again and
     * ignores the return value here.
     */
    public void retryConfig() {
        binding.errorLayout.setVisibility(View.GONE);
        showErrorMessage(null);
        if (!AppUtils.isNetworkConnected(this)) return;
        binding.errorLayout.setVisibility(View.VISIBLE);
        viewModel.getConfigure();
    }

    private void openHomepage() {
        // May be null when the launch intent has no data URI; then the "action" extra is null.
        String action = getIntent().getDataString();
        Intent intent = new Intent(SplashActivity.this, HomepageActivity.class);
        // All extras of the launch intent are forwarded, so links and push payloads reach the
        // homepage.
        intent.putExtras(getIntent());
        intent.putExtra("action", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent, makeTransitionBundle());
        // Finishing removes the splash from the back stack, so Back from the homepage does not
        // return to it.
        finish();
    }

    private Bundle makeTransitionBundle() {
        // Uses the platform fade animations for the switch to the homepage.
        return ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }
}
