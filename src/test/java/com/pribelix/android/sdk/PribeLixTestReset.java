package com.pribelix.android.sdk;

/** Forgets the SDK instance, so the next test's application initialises its own. */
public final class PribeLixTestReset {
    public static void reset() {
        PribeLix.instance = null;
    }
}
