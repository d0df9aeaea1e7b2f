package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Simple Persistent class to remember state for a geofence transition.
 * Used to stop flapping transitions if only on one event within the time threshold is meaningful. (e.g. EXIT)
 *
 * Uses a shared preference file (GEOFENCE_TRANSITION_STATE_FILE) for persistent storage.
 */
@Singleton
public class GeofenceTransitionState {

    // time to ignore flapping transitions
    private int transitionIgnorePeriod = 300; //s

    /**
     * Keys are the geofence id followed by "TransitionType", "TransitionTimeEntry" or
     * "TransitionTimeExit".
     */
    private SharedPreferences mPrefs;

    private final String TransitionType = "TransitionType";
    private final String TransitionTimeExit = "TransitionTimeExit";
    private final String TransitionTimeEntry = "TransitionTimeEntry";

    @Inject
    public GeofenceTransitionState(Context context) {
        mPrefs = context.getSharedPreferences("GEOFENCE_TRANSITION_STATE_FILE", Context.MODE_PRIVATE);
    }

    private boolean isTransitionOutsideOfTimeThreshold(final String geofenceId, final int transitionType) {
        Calendar now = Calendar.getInstance();

        Logger.v("Time zone:" + now.getTimeZone());
        Logger.v("Current time:" + now);
        Logger.v("Current ignore period:" + transitionIgnorePeriod);
        // Cutoff is now minus the ignore period in seconds, e.g. 300 s earlier with the default.
        now.add(Calendar.SECOND, -transitionIgnorePeriod);
        Logger.v("Time after offset:" + now);

        long lastTransitionTime = getLastTransitionTimeForGeofence(geofenceId, transitionType);

        boolean timeOutsideThreshold = true;
        // Long.MAX_VALUE means no transition is stored, so it counts as outside the window. A
        // stored time at or after the cutoff is treated as flapping.
        if (Long.MAX_VALUE != lastTransitionTime && (lastTransitionTime >= now.getTimeInMillis())) {
            Logger.d("Geofence: " + geofenceId +
                    " transition state flapping, so ignored " +
                    "(" + lastTransitionTime + " > " + now + ")");
            timeOutsideThreshold = false;
        }
        return timeOutsideThreshold;
    }

    private long getLastTransitionTimeForGeofence(final String geofenceId, final int transitionType) {
        // ENTER and DWELL share one timestamp key, because any type other than EXIT maps to the
        // entry key.
        return mPrefs.getLong(geofenceId + transitionTimeKey(transitionType), Long.MAX_VALUE);
    }

    /**
     * Clear stored Geofence transitions for Geofences that are not being monitored
     *
     * @param geofences Map of currently monitored geofences (id -> geofence object)
     */
    void clearTransitionsNotPresentForMonitoring(Map<String, SimpleGeofence> geofences) {
        // remove all the transitions which are not contained in the map
        ArrayList<String> toBeRemoved = new ArrayList<String>();
        // Every key in the file is checked, including the TransitionType keys. Each is reduced to
        // its geofence id first.
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String key = getGeofenceId(entry.getKey());
            if (!geofences.containsKey(key)) {
                Logger.v("removing: " + entry.getKey());
                toBeRemoved.add(entry.getKey());
            }
        }

        if (toBeRemoved.size() > 0) {
            SharedPreferences.Editor editor = mPrefs.edit();
            for (String key : toBeRemoved) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    private String getGeofenceId(String key) {
        // The id is whatever comes before the first suffix found. A key with no suffix is returned
        // whole.
        return key.split("TransitionTimeEntry|TransitionTimeExit|TransitionType")[0];
    }


    /**
     * Returns true if the transition exceeds the time threshold
     *
     * @param geofenceId
     * @param transitionType
     */
    public boolean hasStateTriggeredWithinTimeFrame(final String geofenceId, final int transitionType) {
        // Returns true when nothing is stored or the last matching transition is older than the
        // ignore period.
        return isTransitionOutsideOfTimeThreshold(geofenceId, transitionType);
    }

    /**
     * Updates transaction state for region
     *
     * @param geofenceId
     * @param transitionType
     */
    public void updateTransactionStateForRegion(final String geofenceId, final int transitionType) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(geofenceId + TransitionType, transitionType);
        editor.putLong(geofenceId + transitionTimeKey(transitionType), System.currentTimeMillis());
        // apply() writes in the background, so the new state may not be on disk yet when this
        // returns.
        editor.apply();
    }

    public static String transitionAsString(final int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "ENTER";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "EXIT";
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "DWELL";
        }
        return "UNKNOWN";
    }

    private String transitionTimeKey(final int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return TransitionTimeExit;
            default:
                return TransitionTimeEntry;
        }
    }

    /**
     * Value is in seconds.
     */
    void setTransitionIgnorePeriod(int transitionIgnorePeriod) {
        this.transitionIgnorePeriod = transitionIgnorePeriod;
    }
}
