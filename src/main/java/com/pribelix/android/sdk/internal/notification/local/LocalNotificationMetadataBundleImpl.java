/*
 * Stores string metadata for a local notification in a HashMap, behind the
 * LocalNotificationMetadataBundle interface. Each method passes straight through to that map, so a
 * later put on the same key replaces the earlier value.
 */
package com.pribelix.android.sdk.internal.notification.local;

import com.pribelix.android.sdk.LocalNotificationMetadataBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LocalNotificationMetadataBundleImpl implements LocalNotificationMetadataBundle {

    /**
     * Never reassigned, so every accessor and getInternalBundle work on the same map for the life
     * of the object.
     */
    private final Map<String, String> internalBundle;

    public LocalNotificationMetadataBundleImpl() {
        internalBundle = new HashMap<>();
    }

    @Override
    public void putString(String key, String value) {
        internalBundle.put(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A key that is absent and a key stored with a null value both end up returning
        // defaultValue.
        final String value = internalBundle.get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public Set<String> keys() {
        // The key set is a live view of the map, so it reflects later puts and removals.
        return internalBundle.keySet();
    }

    @Override
    public boolean containsKey(String key) {
        return internalBundle.containsKey(key);
    }

    @Override
    public void remove(String key) {
        internalBundle.remove(key);
    }

    @Override
    public void clearAll() {
        internalBundle.clear();
    }

    @Override
    public boolean isEmpty() {
        return internalBundle.isEmpty();
    }

    /**
     * Hands out the backing map itself, so changes made through it are visible through the bundle
     * methods.
     */
    public Map<String, String> getInternalBundle() {
        return internalBundle;
    }
}
