// Stand-in for the PribeLix SDK's local notification metadata interface.
package com.pribelix.android.sdk;

import java.util.Set;

public interface LocalNotificationMetadataBundle {
    void putString(String key, String value);

    String getString(String key, String defaultValue);

    Set<String> keys();

    boolean containsKey(String key);

    void remove(String key);

    void clearAll();

    boolean isEmpty();
}
