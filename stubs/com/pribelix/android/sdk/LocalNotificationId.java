// Stand-in for the PribeLix SDK's local notification id (local notifications are not scheduled here).
package com.pribelix.android.sdk;

public final class LocalNotificationId {
}
