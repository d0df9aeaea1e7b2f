// Stand-in for the PribeLix SDK implementation: state in SharedPreferences and memory, no SDK server.
package com.pribelix.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.callbacks.GetTagResponseHandler;
import com.pribelix.android.sdk.callbacks.RegisterDeviceTokenResponseHandler;
import com.pribelix.android.sdk.content.interstitial.Placement;
import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.notification.NotificationSettings;
import com.pribelix.android.sdk.tracking.tag.TagType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PribeLixImpl extends PribeLix {
    private static final String VERSION = "3.1.0";
    private static final String PREFS_NAME = "pribelix_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_TRACKING_ID = "tracking_id";
    private static final String KEY_PHASH = "phash";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private final Application application;
    private final Options options;
    private final SharedPreferences preferences;
    private final List<String> registeredEvents = new CopyOnWriteArrayList<>();

    PribeLixImpl(Application application, Options options) {
        this.application = application;
        this.options = options;
        this.preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Events recorded so far, each as "type|action|value". */
    public List<String> getRegisteredEvents() {
        return Collections.unmodifiableList(registeredEvents);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getAppKey() {
        return options.appKey;
    }

    @Override
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /** Until a tracking id is set, the device id stands as the anonymous one. */
    @Override
    public String getTrackingId() {
        return preferences.getString(KEY_TRACKING_ID, getDeviceId());
    }

    @Override
    public void setTrackingID(String trackingId) {
        preferences.edit().putString(KEY_TRACKING_ID, trackingId).apply();
    }

    @Override
    public String getPhash() {
        return preferences.getString(KEY_PHASH, "");
    }

    @Override
    public void setPhash(String phash) {
        preferences.edit().putString(KEY_PHASH, phash).apply();
    }

    @Override
    public String getDeviceToken() {
        return preferences.getString(KEY_DEVICE_TOKEN, null);
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        preferences.edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    @Override
    public void registerDeviceWithToken(String token, RegisterDeviceTokenResponseHandler delegate) {
        if (TextUtils.isEmpty(token)) {
            if (delegate != null) {
                delegate.onFailure("Empty device token.");
            }
            return;
        }
        setDeviceToken(token);
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

    @Override
    public void unregisterDevice() {
        preferences.edit().remove(KEY_DEVICE_TOKEN).apply();
    }

    @Override
    public void trackNotificationOpen(Intent intent) {
        String phash = intent.getStringExtra(PUSH_INTENT_EXTRAS_PHASH_KEY);
        if (phash != null) {
            setPhash(phash);
        }
        registerEvent("notificationOpen", null, phash);
    }

    @Override
    public void registerEvent(String type, String action) {
        registerEvent(type, action, null);
    }

    @Override
    public void registerEvent(String type, String action, String value) {
        String event = type + "|" + action + "|" + value;
        registeredEvents.add(event);
        Logger.d("PribeLix: event " + event);
    }

    @Override
    public void setTag(String tagName, String tagValue, TagType type) {
    }

    @Override
    public void batchSetTag(List<JSONObject> tags) {
    }

    @Override
    public void getTag(String tagName, GetTagResponseHandler handler) {
    }

    @Override
    public void deleteAllTags() {
    }

    @Override
    public LocalNotificationId scheduleLocalNotification(String title, String message, long triggerAtMillis) {
        return null;
    }

    @Override
    public LocalNotificationId scheduleLocalNotification(String title, String message, long triggerAtMillis,
                                                         LocalNotificationMetadataBundle metaDataBundle,
                                                         Class<? extends Activity> intentActivity) {
        return null;
    }

    @Override
    public void cancelScheduledLocalNotification(LocalNotificationId localNotificationId) {
    }

    @Override
    public void cancelAllScheduledLocalNotifications() {
    }

    @Override
    public void clearAllDeliveredNotifications() {
        NotificationManagerCompat.from(application).cancelAll();
    }

    @Override
    public void displayInterstitial(Placement placement, Intent mainActivityIntent, Activity foregroundActivity) {
        mainActivityIntent.putExtra("htmlContent", interstitialHtml(placement));
        mainActivityIntent.putExtra("pHash", UUID.randomUUID().toString());
        foregroundActivity.startActivity(mainActivityIntent);
    }

    /** The page held for a placement: its name, a link into the app (ltl://) and a close link. */
    private static String interstitialHtml(Placement placement) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h1>" + TextUtils.htmlEncode(placement.name) + "</h1>"
                + "<p><a href=\"ltl://" + Uri.encode(placement.name) + "\">Open</a></p>"
                + "<p><a href=\"pribelix://close\">Close</a></p>"
                + "</body></html>";
    }

    @Override
    public boolean isSessionInProgress() {
        return false;
    }

    @Override
    public NotificationSettings getNotificationSettings() {
        return null;
    }

    @Override
    public InboxUtility getInboxUtility() {
        return null;
    }

    @Override
    public void displayFirebaseNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = data.get("title");
        String body = data.get("alert");
        if (notification != null) {
            title = title != null ? title : notification.getTitle();
            body = body != null ? body : notification.getBody();
        }
        Intent intent = new Intent(application, options.notificationActivity);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(application, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat manager = NotificationManagerCompat.from(application);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(DEFAULT_NOTIFICATION_CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Notifications").build());
        manager.notify(id, new NotificationCompat.Builder(application, DEFAULT_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(options.notificationSmallIcon != -1
                        ? options.notificationSmallIcon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build());
    }

    @Override
    public void sendNotification(RemoteMessage remoteMessage) {
        displayFirebaseNotification(remoteMessage);
    }
}
