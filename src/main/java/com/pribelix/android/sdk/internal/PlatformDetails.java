/*
 * Reports device and locale facts to the SDK: language code, UTC offset, manufacturer, API level,
 * model, product, first install time and a fixed platform name. Language, manufacturer, API level,
 * install time and platform name are computed once and cached in fields, so a later change to the
 * default locale is not picked up. The offset is recomputed on every call. Only the install time
 * uses the injected Context.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlatformDetails {

    protected static final String ANDROID_PLATFORM = "android";

    private String languageCode;
    private String osVersion;
    private String manufacturer;

    private Context context;
    private String platformName;
    private long appCleanInstallTime;

    @Inject
    public PlatformDetails(Context context) {
        this.context = context;
    }

    public String getLanguage() {
        if (this.languageCode == null) {
            String localeLanguage = Locale.getDefault().getLanguage();
            // A language shorter than two characters caches "" so the lookup is not repeated.
            // Otherwise the first two letters are kept in lower case, for example "en" stays "en".
            if (localeLanguage != null && localeLanguage.length() >= 2) {
                this.languageCode = localeLanguage.substring(0, 2).toLowerCase();
            } else {
                this.languageCode = "";
            }
        }
        return languageCode;
    }

    public String getUTCOffsetMinutes() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(timeZone, Locale.getDefault());
        // Raw offset plus the daylight saving shift gives the current total offset in
        // milliseconds. For example, UTC+5:30 gives 19,800,000 ms, which becomes 330 minutes and
        // then "+330".
        Integer offsetInMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        Integer offsetInMinutes = offsetInMillis / (1000 * 60);
        String offsetString;
        // A negative offset is negated, so the sign appears only in the prefix. For example, -300
        // minutes becomes "-" followed by "300".
        if (offsetInMinutes > 0) {
            offsetString = "+";
        } else {
            offsetInMinutes = offsetInMinutes * -1;
            offsetString = "-";
        }
        offsetString += offsetInMinutes;

        return offsetString;
    }

    public String getManufacturer() {
        if (manufacturer == null) {
            String manufacturerTmp = Build.MANUFACTURER;
            // A missing or empty manufacturer becomes "unknown". Any other value is lower-cased,
            // for example "Samsung" becomes "samsung".
            if (manufacturerTmp == null || manufacturerTmp.isEmpty()) {
                manufacturer = "unknown";
            } else {
                manufacturer = manufacturerTmp.toLowerCase();
            }
        }
        return manufacturer;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            // The API level is turned into a decimal string, for example 33 becomes "33".
            osVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
        }
        return osVersion;
    }

    public String getDeviceType() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.PRODUCT;
    }

    public long getAppCleanInstallTime() throws PackageManager.NameNotFoundException {
        // Zero means not yet loaded. A NameNotFoundException goes to the caller and leaves the
        // field at zero, so the next call tries again.
        if (appCleanInstallTime == 0) {
            appCleanInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        }
        return appCleanInstallTime;
    }

    public String getPlatformName() {
        if (platformName == null) {
            this.platformName = PlatformDetails.ANDROID_PLATFORM;
        }
        return this.platformName;
    }
}
