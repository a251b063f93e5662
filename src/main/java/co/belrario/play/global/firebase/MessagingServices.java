/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into system notifications.
 * onMessageReceived keeps the message in a field and hands payloads whose source is webengage to
 * the WebEngage SDK. For other payloads it requires a non-empty Kind, creates the notification
 * channel, and lets dispatchByType choose a builder path from the NotificationType named in Kind.
 * The paths share instance state: remoteMessage; notificationId, which becomes both the
 * PendingIntent request code and the notify id; and promotionViews, which must be filled before
 * createNotificationBuilder reads it. onNewToken separately passes a refreshed push token to
 * preferences, the Adjust tracker, the device token registrar and WebEngage.
 */
package co.belrario.play.global.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import co.belrario.play.R;
import co.belrario.play.domesticflight.activity.SplashActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.NotificationType;
import co.belrario.play.global.utils.DeviceSigner;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.tracker.adjust.AdjustTracker;
import co.belrario.play.useraccountmanager.AccountSession;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.DeviceTokenRegistrar;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.webengage.sdk.android.WebEngage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class MessagingServices extends FirebaseMessagingService {

    /**
     * Custom expanded layout for the promotion kinds. buildPromotionViews creates it for each
     * message, and the deep-link and update paths set it to null so their builders get no custom
     * expanded view left over from an earlier promotion.
     */
    private RemoteViews promotionViews;
    /**
     * Every builder here and createNotificationChannel use this id. On Android O and above a
     * notification posted to a channel that was never created is not shown, so the id must be the
     * same in both places.
     */
    public static final String channelId = "Amid";
    /**
     * The keys and expected values below are looked up in the data map or compared with equals, so
     * they are case-sensitive and must match the sender's FCM data payload exactly.
     */
    private String kindKey = "Kind";
    /**
     * Set at the start of each onMessageReceived. Most helpers read this field rather than taking
     * the message as a parameter.
     */
    private RemoteMessage remoteMessage;
    /**
     * Used both as the PendingIntent request code and as the notify id; posting with an id that is
     * already on screen replaces that notification. Each path sets it before notifyWithIntent
     * reads it.
     */
    private int notificationId = 0;
    private String titleKey = "Title";
    private String imageKey = "Image";
    private String deepLinkKey = "DeepLink";
    private String descriptionKey = "Description";
    private String promotionKindKey = "PromotionKind";
    private String promotionActionKey = "PromotionAction";
    private String actionChangeBusinessTabValue = "ActionChangeBusinessTab";
    private String urlKey = "Url";
    private String browserValue = "Browser";
    private String inAppValue = "InApp";
    private String businessTypeKey = "BusinessType";
    private String subBusinessTypeKey = "SubBusinessType";
    private String autoAlertProValue = "AutoAlertPro";
    private String notificationKeyKey = "NotificationKey";
    private String notificationStyleKey = "NotificationStyle";
    private String bigPictureStyleValue = "BigPictureStyle";
    private String bigTextStyleValue = "BigTextStyle";
    private String largeIconKey = "LargeIcn";
    private String orderIdKey = "OrderId";
    private String orderDescriptionKey = "OrderDescription";
    private String sourceKey = "source";
    private String webengageValue = "webengage";
    private String deepLinkUrl;
    private String notificationIdKey = "NotificationId";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            this.remoteMessage = remoteMessage;
            Map<String, String> data = remoteMessage.getData();
            // A message whose data map has no entries is ignored here.
            if (data != null && remoteMessage.getData().size() > 0) {
                // Pushes that come from WebEngage are handed over whole, and this class does not
                // render them.
                if (data.containsKey(sourceKey) && webengageValue.equals(data.get(sourceKey))) {
                    WebEngage.get().receive(data);
                } else {
                    showNotificationByKind();
                }
            }
        } catch (Exception e) {
            // Any runtime failure further down is logged here and the message is dropped without a
            // notification; for example, a missing NotificationId makes parseInt throw.
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onNewToken(String token) {
        AppPreferences.setFireBaseTokenNotification(token);
        AdjustTracker.instance.sendPushNotificationToken(token,this);

        // Registering the token needs the user's auth token, so it only happens in a signed-in
        // session; topic setup gets the login state as its flag either way.
        if (AccountSession.getAuthToken() != null) {
            DeviceTokenRegistrar.registerDeviceToken(token, AccountSession.getAuthToken());
            AppUtils.setFirebaseTopics(true);
        } else {
            AppUtils.setFirebaseTopics(false);
        }
        DeviceSigner deviceSigner = new DeviceSigner();
        deviceSigner.signDevice();

        WebEngage.get().setRegistrationID(token);
    }

    private void showNotificationByKind() {

        // Kind is mandatory: without it no channel is created and nothing is posted.
        if (remoteMessage.getData().get(kindKey) != null && !TextUtils.isEmpty(remoteMessage.getData().get(kindKey))) {

            // The channel is created before any builder posts, because Android O and above drop
            // notifications sent to unknown channels. Creating an existing channel again does not
            // change its importance.
            createNotificationChannel();

            dispatchByType();

        }
    }

    /**
     * Base builder for the two promotion kinds. It attaches whatever promotionViews holds when it
     * is called, so buildPromotionViews must run first. Priority 2 is
     * NotificationCompat.PRIORITY_MAX, which matters below Android O, where channel importance
     * does not apply.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(GlobalApplication.getAppContext(), channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_alibaba_logo_black)
                .setCustomBigContentView(promotionViews)
                .setPriority(2)
                .setColor(Color.parseColor("#2196F3"))
                .setAutoCancel(true);

        return notificationBuilder;
    }

    /**
     * Each part of the custom layout is filled only when its payload value is non-empty; otherwise
     * the layout's defaults stay. The image is fetched synchronously through downloadBitmap, so a
     * slow image host delays posting.
     */
    private void buildPromotionViews() {
        promotionViews = new RemoteViews(GlobalApplication.getAppContext().getPackageName(), R.layout.notification_promotion);
        if (!TextUtils.isEmpty(remoteMessage.getData().get(imageKey))) {
            promotionViews.setImageViewBitmap(R.id.promotion_image, downloadBitmap(remoteMessage.getData().get(imageKey)));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey))) {
            promotionViews.setTextViewText(R.id.promotion_title, remoteMessage.getData().get(titleKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) {
            promotionViews.setTextViewText(R.id.promotion_description, remoteMessage.getData().get(descriptionKey));
        }

    }

    private void setPromotionContent(NotificationCompat.Builder notificationBuilder) {
        // NotificationId must be a decimal integer string. parseInt throws NumberFormatException
        // on null or on other text, and that ends the whole message in onMessageReceived's catch.
        notificationId = Integer.parseInt(remoteMessage.getData().get(notificationIdKey));
        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey))) {
            notificationBuilder.setContentTitle(remoteMessage.getData().get(titleKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) {
            notificationBuilder.setContentText(remoteMessage.getData().get(descriptionKey));
        }
        // A notification is posted only when PromotionKind is Browser or InApp; with any other
        // value, or none, the builder is never used and nothing appears.
        if (!TextUtils.isEmpty(remoteMessage.getData().get(promotionKindKey))) {
            if (remoteMessage.getData().get(promotionKindKey).equals(browserValue)) {
                if (remoteMessage.getData().get(urlKey) != null) {
                    // This try swallows failures from parsing or posting without logging them.
                    try {
                        deepLinkUrl = remoteMessage.getData().get(urlKey);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
                        notifyWithIntent(notificationBuilder, intent);
                    } catch (Exception e) {
                        // ignored
                    }
                }
            } else if (remoteMessage.getData().get(promotionKindKey).equals(inAppValue)) {
                Intent intent = new Intent(GlobalApplication.getAppContext(), SplashActivity.class);
                // Here the kind goes under the raw PromotionKind key, while
                // setBusinessPromotionContent uses __promotionKind, so the two intents carry it
                // under different extra names.
                intent.putExtra("__kind", remoteMessage.getData().get(kindKey));
                intent.putExtra(promotionKindKey, remoteMessage.getData().get(promotionKindKey));
                notifyWithIntent(notificationBuilder, intent);
            }
        }
    }

    /**
     * Same flow as setPromotionContent, except that the InApp intent also carries a business type
     * and the DeepLink value for SplashActivity.
     */
    private void setBusinessPromotionContent(NotificationCompat.Builder notificationBuilder) {
        notificationId = Integer.parseInt(remoteMessage.getData().get(notificationIdKey));
        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey))) {
            notificationBuilder.setContentTitle(remoteMessage.getData().get(titleKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) {
            notificationBuilder.setContentText(remoteMessage.getData().get(descriptionKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(promotionKindKey))) {
            if (remoteMessage.getData().get(promotionKindKey).equals(browserValue)) {
                if (remoteMessage.getData().get(urlKey) != null) {
                    try {
                        deepLinkUrl = remoteMessage.getData().get(urlKey);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
                        notifyWithIntent(notificationBuilder, intent);
                    } catch (Exception e) {
                        // ignored
                    }
                }
            } else if (remoteMessage.getData().get(promotionKindKey).equals(inAppValue)) {
                Intent intent = new Intent(GlobalApplication.getAppContext(), SplashActivity.class);
                try {
                    // valueOf only checks that the payload names a BusinessType constant. An
                    // unknown name throws IllegalArgumentException and a missing one throws
                    // NullPointerException; both fall back to DomesticFlight, so a tap still opens
                    // the app.
                    BusinessType.valueOf(remoteMessage.getData().get(businessTypeKey));
                    intent.putExtra("__businessType", remoteMessage.getData().get(businessTypeKey));
                } catch (Exception exception) {
                    intent.putExtra("__businessType", BusinessType.DomesticFlight.name());
                    CommonUtils.logException(exception);
                }

                intent.putExtra("__kind", remoteMessage.getData().get(kindKey));
                intent.putExtra("__promotionKind", remoteMessage.getData().get(promotionKindKey));
                intent.putExtra("deep_link_key", remoteMessage.getData().get(deepLinkKey));
                notifyWithIntent(notificationBuilder, intent);
            }
        }

    }

    private void notifyWithIntent(NotificationCompat.Builder notificationBuilder, Intent intent) {

        // The caller must already have set notificationId. As the request code it keeps this
        // PendingIntent apart from those of other notifications. FLAG_ONE_SHOT lets the intent
        // fire once. CLEAR_TOP closes any activities above an existing instance of the target
        // instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(GlobalApplication.getAppContext(), notificationId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_ONE_SHOT);
        // Defaults 2 is NotificationCompat.DEFAULT_VIBRATE, so only vibration comes from the
        // system defaults.
        notificationBuilder.setContentIntent(pendingIntent)
                .setPriority(2)
                .setDefaults(2);

        NotificationManager notificationManager =
                (NotificationManager) GlobalApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void showDeepLinkNotification() {
        // This path does not read NotificationId and draws a random id instead, so successive
        // deep-link pushes normally appear side by side rather than replacing each other.
        notificationId = generateNotificationId();
        promotionViews = null;

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        // The DeepLink value is opened as an ACTION_VIEW URI. If the value is missing, Uri.parse
        // throws and onMessageReceived drops the message.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMessage.getData().get(deepLinkKey)));
        notificationBuilder.setLargeIcon(createIconBitmap(this, R.drawable.logo_app))
                .setSmallIcon(R.drawable.ic_alibaba_logo_black)
                .setCustomBigContentView(promotionViews)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#2196F3"))
                .setPriority(2)
                .setDefaults(2)
                .setContentIntent(PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT));

        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey))) {
            notificationBuilder.setContentTitle(remoteMessage.getData().get(titleKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) {
            notificationBuilder.setContentText(remoteMessage.getData().get(descriptionKey));
            // An expanded style is set only when there is a description. With an Image, the
            // picture is downloaded for BigPictureStyle; otherwise the description is repeated as
            // BigTextStyle.
            if (remoteMessage.getData().get(imageKey) != null && !TextUtils.isEmpty(remoteMessage.getData().get(imageKey))) {// with image
                //big image
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(downloadBitmap(remoteMessage.getData().get(imageKey))));
            } else {// no image
                //big text
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get(descriptionKey)));
            }
        }

        // A notification with neither a title nor a description is built but never posted.
        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey)) || !TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) { // notification must have at least Title or description
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    private void showUpdateNotification() {
        // Unlike the deep-link path, updates reuse the sender's NotificationId, so a repeated
        // update push with the same id replaces the earlier one.
        notificationId = Integer.parseInt(remoteMessage.getData().get(notificationIdKey));
        promotionViews = null;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(GlobalApplication.getAppContext(), channelId);
        // The tap target is a fixed store listing opened with ACTION_VIEW and does not depend on
        // the payload.
        String url = "https://play.google.com/store/apps/details?id=ir.alibaba";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        notificationBuilder.setLargeIcon(createIconBitmap(GlobalApplication.getAppContext(), R.drawable.ic_cloud_download_black_24dp))
                .setSmallIcon(R.drawable.ic_alibaba_logo_black)
                .setCustomBigContentView(promotionViews)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#2196F3"))
                .setPriority(2)
                .setDefaults(2)
                .setContentIntent(PendingIntent.getActivity(GlobalApplication.getAppContext(), notificationId, i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_ONE_SHOT));

        if (!TextUtils.isEmpty(remoteMessage.getData().get(titleKey))) {
            notificationBuilder.setContentTitle(remoteMessage.getData().get(titleKey));
        }
        if (!TextUtils.isEmpty(remoteMessage.getData().get(descriptionKey))) {
            notificationBuilder.setContentText(remoteMessage.getData().get(descriptionKey));
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get(descriptionKey)));
        }

        // This check tests only whether the keys are present, so a title key with an empty value
        // still lets the notification post.
        if (remoteMessage.getData().get(titleKey) != null || remoteMessage.getData().get(descriptionKey) != null) { // notification must have at least Title or description
            NotificationManager notificationManager =
                    (NotificationManager) GlobalApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    private void dispatchByType() {
        NotificationType notificationType;
        try {
            // valueOf matches the Kind text to a NotificationType constant by exact name; an
            // unknown kind, or one in different letter case, is logged and dropped.
            notificationType = NotificationType.valueOf(remoteMessage.getData().get(kindKey));
        } catch (Exception e) {
            CommonUtils.logException(e);
            return;
        }

        switch (notificationType) {
            case DeepLink:
                showDeepLinkNotification();
                break;
            case Promotion:
                // Order matters here: the custom views are built first because
                // createNotificationBuilder attaches promotionViews as it is at that moment.
                buildPromotionViews();
                NotificationCompat.Builder notificationBuilder = createNotificationBuilder();
                setPromotionContent(notificationBuilder);
                break;
            case Update:
                showUpdateNotification();
                break;
            case BusinessPromotion:
                buildPromotionViews();
                NotificationCompat.Builder builder = createNotificationBuilder();
                setBusinessPromotionContent(builder);
                break;

            case Campaign:
                // The campaign key is saved before the notification is shown; a campaign push
                // without NotificationKey is ignored entirely.
                if (!TextUtils.isEmpty(remoteMessage.getData().get(notificationKeyKey))){
                    UserPreferences.saveCampaignNotify(remoteMessage.getData().get(notificationKeyKey));
                    showCampaignNotification(remoteMessage);
                }
                break;

            case OrderFinalized:
                showOrderFinalizedNotification();
                break;
        }
    }

    private void showOrderFinalizedNotification() {
        // Order notifications are shown only to a signed-in user; otherwise the push is dropped
        // without a trace.
        if(CommonUtils.isUserLoggedIn()){
            notificationId = generateNotificationId();

            // Uses a custom collapsed view, not the expanded one, and its only text is the order
            // description.
            RemoteViews smallRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_finalized_order_small);
            Intent intent = new Intent(this, SplashActivity.class);
            putOrderExtras(intent);
            PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_ONE_SHOT);
            smallRemoteView.setTextViewText(R.id.title, remoteMessage.getData().get(orderDescriptionKey));
            smallRemoteView.setImageViewBitmap(R.id.logo, createIconBitmap(this, R.drawable.logo_app));


            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setCustomContentView(smallRemoteView)
                    .setSmallIcon(R.drawable.ic_alibaba_logo_black)
                    .setDefaults(2)
                    .setContentIntent(contentIntent)
                    .setPriority(2)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification.build());
        }

    }

    private void putOrderExtras(Intent intent) {
        // There is no fallback here: an unknown or missing BusinessType makes valueOf throw, the
        // exception reaches onMessageReceived, and no order notification is posted. When parsing
        // succeeds, name() gives back the same string as the payload.
        intent.putExtra("businessType", BusinessType.valueOf(remoteMessage.getData().get(businessTypeKey)).name());
        intent.putExtra("orderId", remoteMessage.getData().get(orderIdKey));
        intent.putExtra("__kind",remoteMessage.getData().get(kindKey));

        intent.putExtra("orderFromNotification", true);
    }

    private void showCampaignNotification(RemoteMessage remoteMessage) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // The parameter and this local shadow the fields of the same names, so the campaign path
        // leaves the notificationId field unchanged.
        int notificationId = Integer.parseInt(remoteMessage.getData().get(notificationIdKey));
        PendingIntent contentIntent = buildContentIntent(remoteMessage, notificationId);

        notificationBuilder.setSmallIcon(R.drawable.ic_alibaba_logo_black);
        notificationBuilder.setContentTitle(remoteMessage.getData().get(titleKey));
        notificationBuilder.setContentText(remoteMessage.getData().get(descriptionKey));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(2);
        notificationBuilder.setPriority(2);
        notificationBuilder.setContentIntent(contentIntent);
        // This explicit default sound only takes effect below Android O; from O onwards the
        // channel's sound is used instead.
        notificationBuilder.setSound(getDefaultSoundUri());
        applyNotificationStyle(remoteMessage, notificationBuilder);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * Opens SplashActivity with NEW_TASK and CLEAR_TASK, which clears the task it joins, and
     * passes business type, kind, promotion kind and promotion action as extras. An invalid
     * BusinessType falls back to DomesticFlight.
     */
    private Intent buildPromotionIntent() {
        Intent intent = new Intent(GlobalApplication.getAppContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            BusinessType.valueOf(remoteMessage.getData().get(businessTypeKey));
            intent.putExtra("__businessType", remoteMessage.getData().get(businessTypeKey));

        } catch (Exception exception) {
            intent.putExtra("__businessType", BusinessType.DomesticFlight.name());
            CommonUtils.logException(exception);
        }

        intent.putExtra("__kind", remoteMessage.getData().get(kindKey));
        intent.putExtra("__promotionKind", remoteMessage.getData().get(promotionKindKey));
        intent.putExtra("__promotionAction", remoteMessage.getData().get(promotionActionKey));
        return intent;
    }

    private PendingIntent buildContentIntent(RemoteMessage remoteMessage, int notificationId) {

        Intent intent = new Intent(this, SplashActivity.class);

        // By default the tap opens plain SplashActivity in a cleared task. Only InApp with
        // ActionChangeBusinessTab adds business extras, and only Browser with a non-empty Url
        // switches to an ACTION_VIEW intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // PromotionKind must be present, and for InApp so must PromotionAction. equals is called
        // on the looked-up value, so a missing one throws NullPointerException and the campaign
        // notification is not posted.
        if (remoteMessage.getData().get(promotionKindKey).equals(inAppValue)) {
            if (remoteMessage.getData().get(promotionActionKey).equals(actionChangeBusinessTabValue)) {
                intent = buildPromotionIntent();
            } else {
                intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else if (remoteMessage.getData().get(promotionKindKey).equals(browserValue)) {
            if (!TextUtils.isEmpty(remoteMessage.getData().get(urlKey))) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMessage.getData().get(urlKey)));
            }
        }
        // Campaign intents get no CLEAR_TOP; the task flags set above decide how the app opens.
        return PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }


    /**
     * NotificationStyle picks the style: BigPictureStyle downloads Image, BigTextStyle repeats
     * Description, and any other value leaves the default style. LargeIcn, when present, is
     * downloaded as the large icon regardless of the style.
     */
    private void applyNotificationStyle(RemoteMessage remoteMessage, NotificationCompat.Builder notificationBuilder) {

        String style = remoteMessage.getData().get(notificationStyleKey);
        String largeIcon = remoteMessage.getData().get(largeIconKey);
        if (!TextUtils.isEmpty(style)) {
            if (remoteMessage.getData().get(notificationStyleKey).equals(bigPictureStyleValue)) {
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(downloadBitmap(remoteMessage.getData().get(imageKey))));
            } else if (remoteMessage.getData().get(notificationStyleKey).equals(bigTextStyleValue)) {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get(descriptionKey)));
            }
        }
        if (!TextUtils.isEmpty(largeIcon)) {
            notificationBuilder.setLargeIcon(downloadBitmap(remoteMessage.getData().get(largeIconKey)));
        }
    }

    private Uri getDefaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Draws a drawable resource into an ARGB_8888 bitmap at its intrinsic size, because the large
     * icon and the RemoteViews image take a Bitmap. The drawable must report a positive intrinsic
     * width and height, since createBitmap rejects sizes of zero or less.
     */
    private static Bitmap createIconBitmap(Context context, final int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the drawable is wrapped and mutated so that drawing this copy does not
            // affect other users of the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fetches the URL on the calling thread, which under onMessageReceived is a background thread,
     * and decodes the response. Any failure returns null, and decodeStream also returns null for
     * data it cannot decode. Firebase Performance wraps the connection so the request is recorded.
     */
    private Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int generateNotificationId() {
        Random notificationIdRand = new Random();
        // nextInt(8999) returns 0 to 8998, so ids fall between 1000 and 9998; a draw of 42 gives
        // 1042. Two draws can collide, and the second notification then replaces the first.
        return notificationIdRand.nextInt(8999) + 1000;
    }

    // creates the notification channel required on Android O and above
    public static void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager)
                GlobalApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets these notifications show as heads-up. Once the channel exists,
            // later calls cannot change its importance.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Voyalo", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
