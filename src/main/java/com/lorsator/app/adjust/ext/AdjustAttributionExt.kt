package com.lorsator.app.adjust.ext

import com.adjust.sdk.AdjustAttribution

/**
 * Compared exactly and case-sensitively, so a null tracker name is never organic.
 */
const val ORGANIC_TRACKER_NAME = "Organic"

// Whether the attribution comes from the organic tracker
fun AdjustAttribution.isOrganic(): Boolean = trackerName == ORGANIC_TRACKER_NAME
