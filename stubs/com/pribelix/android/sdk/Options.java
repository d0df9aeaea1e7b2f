// Stand-in for the PribeLix SDK's init options (set the fields, e.g. Options().apply { ... } in Kotlin).
package com.pribelix.android.sdk;

import android.app.Activity;

public class Options {
    public String appKey;
    public Class<? extends Activity> notificationActivity;
    public int notificationSmallIcon = -1;
}
