package com.pribelix.android.sdk.internal.location.geo;

import com.google.android.gms.location.Geofence;

/**
 * Class that defines a simple geographic region. Note that while this is a thin wrapper around the Geofence class, the
 * Google Play Services Geofence class itself does not allow a geographic region to be retrieved, which can be problematic
 * for more complex cases. So it is necessary to store a SimpleGeofence instance.
 */
public class SimpleGeofence {
    private final String mId;
    private final String segworksId;
    private final String mName;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    /**
     * Passed as-is to setTransitionTypes, which takes a bitmask of ENTER, EXIT and DWELL flags.
     */
    private int mTransitionType;

    /**
     * @param regionId The ID of the geofence
     * @param contentId The ID of the linked content
     * @param name Name of the geo- region
     * @param latitude Latitude of the center of the geographic region (in degrees)
     * @param longitude Longitude of the center of the geographic region (in degrees)
     * @param radius Radius of the geographic region (in meters)
     * @param transitionType Type of transition, GEOFENCE_TRANSITION_ENTER, GEOFENCE_TRANSITION_EXIT, etc.
     */
    public SimpleGeofence(final String regionId, final String contentId, final String name, final double latitude, final double longitude, final float radius, final int transitionType) {
        this.mId        = regionId;
        // The content id is kept under the segworks name and returned by getSegworksId.
        this.segworksId = contentId;
        this.mName = name;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRadius = radius;
        this.mTransitionType = transitionType;
    }

    /**
     * @return A Geofence object of the geographic region
     */
    public Geofence toGeofence() {
        // The request id is this object's id, so Play Services events can be matched back through
        // getId(). The fence never expires and stays until it is removed.
        return new Geofence.Builder()
                .setRequestId(getId())
                .setTransitionTypes(mTransitionType)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(mLatitude, mLongitude, mRadius)
                .build();
    }

    public String getId() {
        return mId;
    }

    public String getName() { return mName; }

    public String getSegworksId() { return segworksId; }

}
