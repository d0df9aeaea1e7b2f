// Stand-in for the PribeLix SDK's notification settings (none kept here).
package com.pribelix.android.sdk.internal.notification;

public final class NotificationSettings {
}
