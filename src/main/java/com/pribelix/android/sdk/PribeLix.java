package com.pribelix.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.callbacks.GetTagResponseHandler;
import com.pribelix.android.sdk.callbacks.RegisterDeviceTokenResponseHandler;
import com.pribelix.android.sdk.content.interstitial.Placement;
import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.notification.NotificationSettings;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationMetadataBundleImpl;
import com.pribelix.android.sdk.internal.settings.Validation;
import com.pribelix.android.sdk.tracking.tag.TagType;

import java.util.List;

import org.json.JSONObject;

/**
 * PribeLix is the singleton for accessing the PribeLix API.
 */
public abstract class PribeLix {
    /**
     * Name of the Intent extras key used to retrieve the notification action when a user opens a push notification.
     */
    public static final String PUSH_INTENT_EXTRAS_ACTION_KEY = "ol_ac";

    /**
     * Allowed values for the Intent extras key "ol_ac" which identifies the action to take when a user opens a push notification.
     */
    public static enum PUSH_INTENT_EXTRAS_ACTION_VALUE {
        // Interstitial
        INTERSTITIAL("int"),

        // Inbox
        INBOX("ri"),

        // OL Deeplink
        OL_DEEP_LINK("ol_deeplink"),

        // OL Deeplink 2
        OL_DEEP_LINK_2("ol_deeplink_2");

        /**
         * This is the value read from the "ol_ac" extra. toString() returns it, so compare extras
         * against toString(), not name().
         */
        private final String value;

        PUSH_INTENT_EXTRAS_ACTION_VALUE(String value) {
            this.value = value;
        }

        /**
         * For example, INBOX.toString() is "ri", while name() is "INBOX".
         */
        @Override
        public String toString() {
            return value;
        }
    };

    /**
     * Name of the Intent extras key used to retrieve the push hash.
     */
    public static final String PUSH_INTENT_EXTRAS_PHASH_KEY = "p";

    /**
     * Notification channel ID used by default when showing notifications.
     */
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "ol_notifications_channel";

    //The singletonised instance of PribeLix for this application.
    protected static PribeLix instance = null;

    /**
     * Represents PribeLix version number.
     * @return Returns the current PribeLix SDK version.
     */
    public abstract String getVersion();

    /**
     * Represents your PribeLix application key.
     * @return Returns the PribeLix app key.
     */
    public abstract String getAppKey();

    /**
     * Represents the device ID for the current device.
     * @return Returns the device id.
     */
    public abstract String getDeviceId();

    /**
     * Get the current tracking id for the SDK.
     * @return The tracking ID for this SDK instance.
     */
    public abstract String getTrackingId();

    /**
     * Set a tracking ID to associate with this app.
     * @param trackingId A tracking identifier to associate with this SDK instance.
     */
    public abstract void setTrackingID(String trackingId);

    /**
     * Get the current PribeLix push hash.
     * @return The PribeLix push hash for this SDK instance.
     */
    public abstract String getPhash();

    /**
     * Set the last used PribeLix push hash.
     * @param phash The push hash.
     */
    public abstract void setPhash(String phash);

    /**
     * Get the current device token.
     * @return The device token for this SDK instance.
     */
    public abstract String getDeviceToken();

    /**
     * Set the current device token.
     * @param deviceToken The device token for this SDK instance.
     */
    public abstract void setDeviceToken(String deviceToken);

    /**
     * Register the device as available for push messaging with the specified token.
     * @param token The token to use when registering the device with OL.
     * @param delegate Delegate which is informed of registration/error result.
     */
    public abstract void registerDeviceWithToken(String token, RegisterDeviceTokenResponseHandler delegate);

    /**
     * Unregister the device from receiving push notifications.
     */
    public abstract void unregisterDevice();

    /**
     * Pass an intent which was received as a result from a tap on a push notification.
     * @param intent The intent to pass to OL for tracking.
     */
    public abstract void trackNotificationOpen(Intent intent);

    /**
     * Tracks an event.
     * @param type The type of event to track.
     * @param action A second, more granular level of organisation.
     */
    public abstract void registerEvent(String type, String action);

    /**
     * Tracks an event.
     * @param type The type of event to track.
     * @param action A second, more granular level of organisation.
     * @param value A third, more granular level of organisation.
     */
    public abstract void registerEvent(String type, String action, String value);

    /**
     * Sets the specified tag of a specific type on the current device.
     * @param tagName The name/key of the tag to set against the device.
     * @param tagValue The value of the tag to set against the device.
     * @param type The type of the tag to use when setting the tag.
     */
    public abstract void setTag(String tagName, String tagValue, TagType type);

    /**
     * Set a list of tags with one request.
     * @param tags List of JSONObject tags to set against the device.
     */
    public abstract void batchSetTag(List<JSONObject> tags);

    /**
     * Get the specified tag from the current device.
     * @param tagName The name/key of the tag to retrieve.
     * @param handler The response handler which is informed of the result.
     */
    public abstract void getTag(String tagName, GetTagResponseHandler handler);

    /**
     * Delete all available tags from the current device.
     */
    public abstract void deleteAllTags();

    /**
     * Schedules the supplied local notification information to be presented to the user at a
     * configured time.
     * @param title The title that will be displayed in the local notification.
     * @param message The message that will be displayed in the local notification.
     * @param triggerAtMillis The time at which the local notification should be delivered.
     * @return The ID of the scheduled notification.
     */
    public abstract LocalNotificationId scheduleLocalNotification(String title, String message, long triggerAtMillis);

    /**
     * Schedules the supplied local notification information to be presented to the user at a
     * configured time, with optional metadata and handling activity.
     * @param title The title that will be displayed in the local notification.
     * @param message The message that will be displayed in the local notification.
     * @param triggerAtMillis The time at which the local notification should be delivered.
     * @param metaDataBundle A metadata bundle which should be associated with the local notification.
     * @param intentActivity A reference to an Activity class which should handle the notification.
     * @return The ID of the scheduled notification.
     */
    public abstract LocalNotificationId scheduleLocalNotification(String title, String message,
                                                         long triggerAtMillis,
                                                         LocalNotificationMetadataBundle metaDataBundle,
                                                         Class<? extends Activity> intentActivity);

    /**
     * Cancels the local notification with the specified ID.
     * @param localNotificationId The ID of the local notification to cancel.
     */
    public abstract void cancelScheduledLocalNotification(LocalNotificationId localNotificationId);

    /**
     * Cancels all scheduled notifications.
     */
    public abstract void cancelAllScheduledLocalNotifications();

    /**
     * Clears all currently delivered notifications.
     */
    public abstract void clearAllDeliveredNotifications();

    /**
     * Dispatches, or holds, the specified placement for display.
     * @param placement The placement to display.
     * @param mainActivityIntent Main activity intent.
     * @param foregroundActivity Activity to display with if available.
     */
    public abstract void displayInterstitial(Placement placement, Intent mainActivityIntent, Activity foregroundActivity);

    /**
     * Returns whether or not a session is currently in progress.
     * @return True if a session is in progress, otherwise false.
     */
    public abstract boolean isSessionInProgress();

    /**
     * Gets the notification settings.
     * @return The notification settings.
     */
    public abstract NotificationSettings getNotificationSettings();

    /**
     * Gets the inbox utility.
     * @return The inbox utility.
     */
    public abstract InboxUtility getInboxUtility();

    /**
     * Displays an OL notification created from a RemoteMessage on the current device.
     * @param remoteMessage RemoteMessage to display.
     */
    public abstract void displayFirebaseNotification(RemoteMessage remoteMessage);

    /**
     * Handles a received push notification.
     * @param remoteMessage RemoteMessage to display.
     */
    public abstract void sendNotification(RemoteMessage remoteMessage);

    /**
     * Initialise the PribeLix instance.
     * @param application The Application which the PribeLix SDK is governing.
     * @param options Options to use with PribeLix.
     * @return The initialised instance.
     * @throws java.lang.IllegalArgumentException Thrown if application or options is null, if the app key
     * contained in options is invalid, if no notification activity is set or if no small icon is set.
     */
    public static PribeLix init(Application application, Options options) {
        // The outer check skips the lock once an instance exists. The inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (instance == null) {
            // This locks the same monitor as the static synchronized getInstance(), so a
            // getInstance() call made while this block runs waits for it to finish.
            synchronized (PribeLix.class) {
                if (instance == null) {
                    // The checks below run only while no instance exists. Once one does, later
                    // calls return it and ignore their arguments, even null ones.
                    Logger.d("PribeLix: Initialising SDK with options...");

                    if (application == null) {
                        throw new IllegalArgumentException("Application cannot be null.");
                    }

                    if (options == null) {
                        throw new IllegalArgumentException("Options cannot be null.");
                    }

                    // Each failed check throws before instance is assigned, so a failed init
                    // leaves the SDK uninitialised and a later call can try again.
                    if (!Validation.isValidAppKey(options.appKey)) {
                        throw new IllegalArgumentException("App key was invalid - check log output for more details.");
                    }

                    if (options.notificationActivity == null) {
                        throw new IllegalArgumentException("Options.notificationActivity cannot be null.");
                    }

                    // -1 is taken to mean no small icon was set. Any other value passes without
                    // checking that the resource exists.
                    if (options.notificationSmallIcon == -1) {
                        throw new IllegalArgumentException("Options.statusBarIcon must be set to a valid drawable resource.");
                    }

                    // Assigned only after every check has passed, so instance is never set from
                    // options that failed them.
                    instance = new PribeLixImpl(application, options);
                }
            }
        }
        // Returns the existing instance whenever one was already set, whether or not these
        // arguments match it.
        return instance;
    }

    /**
     * Returns the instance of PribeLix to use for all calls the SDK.
     * Before this method is used, init(Application, Options) must be called.
     * @return The instance of PribeLix.
     */
    public static synchronized PribeLix getInstance() {
        // Throws rather than returning null, so callers cannot silently act on an uninitialised
        // SDK. Use isInitialised() to test first.
        if (instance == null) {
            throw new IllegalStateException("Please initialise the PribeLix SDK with init() before getting the singleton.");
        }

        return instance;
    }

    /**
     * Creates a new LocalNotificationMetadataBundle instance which can be used to set
     * metadata for scheduled local notifications.
     * @return The new instance.
     */
    public static LocalNotificationMetadataBundle createLocalNotificationMetadataBundle() {
        // Returns a new bundle on every call. This does not read instance, so it works before
        // init().
        return new LocalNotificationMetadataBundleImpl();
    }

    /**
     * Never throws. Check this before calling getInstance() to avoid its IllegalStateException.
     */
    public static boolean isInitialised() {
        return instance != null;
    }
}
