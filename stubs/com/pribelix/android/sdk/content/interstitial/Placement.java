// Stand-in for the PribeLix SDK's interstitial placement: any non-blank name.
package com.pribelix.android.sdk.content.interstitial;

public final class Placement {
    public final String name;

    public Placement(String name) {
        this.name = name;
    }

    public static Placement fromString(String name) {
        return name == null || name.trim().isEmpty() ? null : new Placement(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
