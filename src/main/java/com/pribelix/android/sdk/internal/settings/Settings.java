/*
 * Holds the SDK's settings in one private SharedPreferences file, with a few values kept only in
 * memory for the current process. Persistent values use read-then-write methods that create a
 * default on first read: the device UUID, tracking id, install time and notification ids. Writes
 * go through apply(), so the in-memory preferences update at once and the disk write happens in
 * the background. The session id, interstitial and push-opened flags and phash live in fields.
 * updateSettingsForSessionEnd clears them so the next session starts fresh.
 */
package com.pribelix.android.sdk.internal.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Settings {

    /**
     * Kept so that getDeviceUuid can pass it to the UUID generator when no UUID is stored yet.
     */
    private Context context;

    //the file that will store the settings as a preference file
    private static final String OL_INTERNAL_PREFS_FILE_NAME = "OL_PREFERENCES_KEY";
    //the sdk version
    private static final String SDK_VERSION_NUMBER = "3.1.0";
    //key to get the previous tracking id
    private static final String PREVIOUS_TRACKING_ID_KEY = "OL_PREVIOUS_TRACKING_ID";
    //key to get the tracking id
    private static final String TRACKING_ID_KEY = "OL_TRACKING_ID";
    //key for the date when the SDK was installed(first ever launch)
    private static final String SDK_INSTALL_DATE_KEY = "OL_LIBRARY_INSTALL_DATE";
    //key for the number of sessions counted so far
    private static final String SESSION_COUNT_KEY = "OL_SESSION_COUNT";
    //key for the accumulated session length in seconds
    private static final String TOTAL_SESSION_LENGTH_KEY = "OL_TOTAL_SESSION_LENGTH";
    //key identifying the current device token
    private static final String DEVICE_TOKEN_KEY = "OL_DEVICE_TOKEN";
    //key identifying the current device UUID. This is generated based on applicationkey and others
    private static final String DEVICE_UUID_KEY = "OL_DEVICE_UUID";
    //key identifying the current applicaton key
    private static final String APP_KEY_KEY = "OL_APP_KEY";
    //key identifying the application icon id
    private static final String APP_ICON_KEY = "OL_APP_ICON_KEY";
    //key identifying the application icon background color
    private static final String APP_ICON_BACKGROUND_KEY = "OL_APP_ICON_BACKGROUND_COLOR_SKEY";
    //application container info
    private static final String CONTAINER_NAME = "CONTAINER_NAME";
    private static final String CONTAINER_OL_SDK_VERSION = "CONTAINER_OL_SDK_VERSION";
    private static final String CONTAINER_VERSION = "CONTAINER_VERSION";
    //the date when the inbox has been synced, stored locally
    private static final String INBOX_SYNC_DATE_KEY = "OL_RICH_SYNC_DATE";
    //last used push notification id
    private static final String LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID";
    //notification channel id used for the notifications
    private static final String NOTIFICATION_CHANNEL_ID = "OL_NOTIFICATION_CHANNEL_ID";

    private static final String NOTIFICATION_SETTING_STATUS_KEY = "OL_NOTIFICATION_SETTING_STATUS_KEY";
    private static final String NOTIFICATION_SETTING_SOUND_KEY = "OL_NOTIFICATION_SETTING_SOUND_KEY";
    private static final String NOTIFICATION_SETTING_IMPORTANCE_KEY = "OL_NOTIFICATION_SETTING_IMPORTANCE_KEY";

    //the shared prefs file
    private SharedPreferences preferences;
    /**
     * Lazily created by getSessionId and cleared at session end, so each session gets its own id.
     */
    private String mSessionId; //session id
    private boolean appOpenInterstitialShown;
    private boolean pushMessageOpened;
    /**
     * Caches the stored install time; the value 0 means it has not been loaded or created yet.
     */
    private long pribeLixSDKInstallTime;
    /**
     * Starts empty and stays non-null, because setPhash turns null into an empty string.
     */
    private String phash = "";

    private Activity currentActivity;
    /**
     * Defaults to -1 when no large icon has been set; it is not persisted, so it resets on each
     * process start.
     */
    private int largeNotificationIcon = -1;

    @Inject
    public Settings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(OL_INTERNAL_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    //notification channel id
    public String getNotificationChannelId() {
        // Falls back to a fixed channel id when none was stored, so callers always get a usable
        // channel name.
        return preferences.getString(NOTIFICATION_CHANNEL_ID, "ol_notifications_channel");
    }

    public void setNotificationChannelId(String notificationChannelId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(NOTIFICATION_CHANNEL_ID, notificationChannelId);
        editor.apply();
    }

    //notification channel status
    public String getNotificationStatus() {
        // An empty string means no status has been saved.
        return preferences.getString(NOTIFICATION_SETTING_STATUS_KEY, "");
    }

    public void setNotificationStatus(String notificationStatus) {
        preferences.edit()
                .putString(NOTIFICATION_SETTING_STATUS_KEY, notificationStatus)
                .apply();
    }

    //notification channel sound
    public String getNotificationSound() {
        return preferences.getString(NOTIFICATION_SETTING_SOUND_KEY, "");
    }

    public void setNotificationSound(String notificationSound) {
        preferences.edit()
                .putString(NOTIFICATION_SETTING_SOUND_KEY, notificationSound)
                .apply();
    }

    //notification channel importance
    public String getNotificationImportance() {
        return preferences.getString(NOTIFICATION_SETTING_IMPORTANCE_KEY, "");
    }

    public void setNotificationImportance(String notificationImportance) {
        preferences.edit()
                .putString(NOTIFICATION_SETTING_IMPORTANCE_KEY, notificationImportance)
                .apply();
    }

    public int getAppIcon() {
        return preferences.getInt(APP_ICON_KEY, 0);
    }

    public void setAppIcon(int appIcon) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_ICON_KEY, appIcon);
        editor.apply();
    }

    public int getIconBackgroundColor() {
        // The color is stored as a hex string written by setIconBackgroundColor, not as an int.
        String colorString = preferences.getString(APP_ICON_BACKGROUND_KEY, null);

        if (colorString != null) {
            // Color.parseColor treats a six-digit string as fully opaque, so "#112233" comes back
            // as 0xFF112233.
            long color = Color.parseColor(colorString);
            return (int) color;
        }
        // Returned when no color has been stored.
        return -1;
    }

    public void setIconBackgroundColor(int appIconBackgroundColor) {
        // Masking to 24 bits drops the alpha byte before formatting. For example, 0x80112233 is
        // saved as "#112233".
        String colorHex = String.format("#%06X", (0xFFFFFF & appIconBackgroundColor));

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_ICON_BACKGROUND_KEY, colorHex);
        editor.apply();
    }

    /**
     * Synchronized so that two callers in this process cannot read the same last id and hand out
     * the same notification id.
     */
    public synchronized int getNextNotificationId() {
        int nextId = preferences.getInt(LAST_NOTIFICATION_ID, 0) + 1;

        //just to be sure we won't overflow...
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        }

        preferences.edit().putInt(LAST_NOTIFICATION_ID, nextId).apply();

        return nextId;
    }

    public String getDeviceUuid() {
        // An empty string marks a missing UUID, which triggers generation and storage below; later
        // calls then return the stored value.
        String deviceUuid = preferences.getString(DEVICE_UUID_KEY, "");
        if (!deviceUuid.isEmpty()) {
            return deviceUuid;
        }

        // Uses the stored app key, which is null until setAppKey has been called.
        String newDeviceUuid = DeviceUuidService.generateHashDeviceUUID(getAppKey(), this.context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DEVICE_UUID_KEY, newDeviceUuid);
        editor.apply();

        return newDeviceUuid;
    }

    public String getAppKey() {
        return preferences.getString(APP_KEY_KEY, null);
    }

    public void setAppKey(String newAppKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_KEY_KEY, newAppKey);
        editor.apply();
    }

    public String getTrackingId() {
        // Reuses the stored id if present. Otherwise it creates an anonymous id and persists it,
        // so it stays stable until resetTrackingId removes it.
        String trackingId = preferences.getString(TRACKING_ID_KEY, "");
        if (!trackingId.isEmpty()) {
            return trackingId;
        }
        String newTrackingId = generateAnonymousTrackingId();
        setTrackingId(newTrackingId);
        return newTrackingId;
    }

    private String generateAnonymousTrackingId() {
        // The UUID's 32 hex digits without dashes lose their first four, leaving 28. With the
        // "@OL@" prefix the id is 32 characters long.
        return "@OL@" + UUID.randomUUID().toString().replace("-", "").substring(4);
    }

    public void setTrackingId(String newTrackingId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TRACKING_ID_KEY, newTrackingId);
        editor.apply();
    }

    public void resetTrackingId() {
        // After removal, the next getTrackingId call generates a fresh anonymous id.
        if (preferences.contains(TRACKING_ID_KEY)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(TRACKING_ID_KEY);
            editor.apply();
        }
    }

    public String getPreviousTrackingId() {
        return preferences.getString(PREVIOUS_TRACKING_ID_KEY, "");
    }

    public void setPreviousTrackingId(String currentTrackingId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREVIOUS_TRACKING_ID_KEY, currentTrackingId);
        editor.apply();
    }

    public long getPribeLixSDKInstallTime() {
        // The first call reads the stored install time. If none exists, it records the current
        // time, so later calls and restarts return that first-launch value.
        if (0 == pribeLixSDKInstallTime) {
            pribeLixSDKInstallTime = preferences.getLong(SDK_INSTALL_DATE_KEY, 0);
            if (0 == pribeLixSDKInstallTime) {
                pribeLixSDKInstallTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(SDK_INSTALL_DATE_KEY, pribeLixSDKInstallTime);
                editor.apply();
            }
        }
        return pribeLixSDKInstallTime;
    }

    public String getSessionId() {
        if (mSessionId == null) {
            mSessionId = UUID.randomUUID().toString();
        }
        return mSessionId;
    }

    /**
     * Clears the in-memory session id, so the next getSessionId starts a new session. It also
     * drops the saved previous tracking id and resets the per-session flags and phash.
     */
    public void updateSettingsForSessionEnd() {
        mSessionId = null;
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PREVIOUS_TRACKING_ID_KEY);
        editor.apply();

        appOpenInterstitialShown = false;
        pushMessageOpened = false;
        setPhash("");
    }

    public int incrementAndGetSessionCount() {
        // The count starts from 0 when nothing is stored, so the first call returns 1.
        int sessionCount = preferences.getInt(SESSION_COUNT_KEY, 0) + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SESSION_COUNT_KEY, sessionCount);
        editor.apply();
        return sessionCount;
    }

    public int incrementAndGetTotalSessionLength(int sessionDuration) {
        // Adds this session's duration to the running total, which starts at 0 when nothing is
        // stored.
        int totalSessionDuration = preferences.getInt(TOTAL_SESSION_LENGTH_KEY, 0) + sessionDuration;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(TOTAL_SESSION_LENGTH_KEY, totalSessionDuration);
        editor.apply();
        return totalSessionDuration;
    }

    public String getDeviceToken() {
        return preferences.getString(DEVICE_TOKEN_KEY, "");
    }

    public void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DEVICE_TOKEN_KEY, deviceToken);
        editor.apply();
    }

    public Date getInboxSyncDate() {
        // If it doesn't contain the key, we return null.
        if (!preferences.contains(INBOX_SYNC_DATE_KEY)) {
            return null;
        }
        long richSyncDate = preferences.getLong(INBOX_SYNC_DATE_KEY, 0);
        return new Date(richSyncDate);
    }

    public void setInboxSyncDate(Date inboxSyncDate) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as epoch milliseconds, which getInboxSyncDate turns back into a Date.
        editor.putLong(INBOX_SYNC_DATE_KEY, inboxSyncDate.getTime());
        editor.apply();
    }

    public String getPribeLixSDKVersion() {
        // When a container name has been set, the version takes the form SDK version, container
        // name and container SDK version joined by hyphens, for example "3.1.0-name-x.y".
        if (preferences.getString(CONTAINER_NAME, null) != null) {
            return SDK_VERSION_NUMBER + "-" + preferences.getString(CONTAINER_NAME, null) + "-" + preferences.getString(CONTAINER_OL_SDK_VERSION, null);
        } else {
            return SDK_VERSION_NUMBER;
        }
    }

    public void setContainer(String containerOlSdkVersion, String containerName, String version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CONTAINER_NAME, containerName);
        editor.putString(CONTAINER_VERSION, version);
        // The container's own version is stored but never read by getPribeLixSDKVersion.
        editor.putString(CONTAINER_OL_SDK_VERSION, containerOlSdkVersion);
        editor.apply();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getLargeNotificationIcon() {
        return largeNotificationIcon;
    }

    public String getPhash() {
        return phash;
    }

    public boolean isAppOpenInterstitialShown() {
        return appOpenInterstitialShown;
    }

    public boolean isPushMessageOpened() {
        return pushMessageOpened;
    }

    public void setAppOpenInterstitialShown(boolean appOpenInterstitialShown) {
        this.appOpenInterstitialShown = appOpenInterstitialShown;
    }

    /**
     * Held only in memory, so it is lost if the process ends.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setLargeNotificationIcon(int largeNotificationIcon) {
        this.largeNotificationIcon = largeNotificationIcon;
    }

    public void setPhash(String phash) {
        // Null is turned into an empty string, so getPhash never returns null.
        this.phash = phash != null ? phash : "";
    }

    public void setPushMessageOpened(boolean pushMessageOpened) {
        this.pushMessageOpened = pushMessageOpened;
    }
}
