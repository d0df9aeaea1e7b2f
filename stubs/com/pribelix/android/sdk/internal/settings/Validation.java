// Stand-in for the PribeLix SDK's validation: an app key must be non-blank.
package com.pribelix.android.sdk.internal.settings;

import com.pribelix.android.sdk.internal.log.Logger;

public final class Validation {
    private Validation() {
    }

    public static boolean isValidAppKey(String appKey) {
        boolean valid = appKey != null && !appKey.trim().isEmpty();
        if (!valid) {
            Logger.d("PribeLix: the app key is empty.");
        }
        return valid;
    }
}
