package com.lorsator.app.adjust

// Adjust ID parameters
const val ADJUST_TRACKER_NAME = "adjustTrackerName"
/**
 * Keys of attributionParams; an entry is present only when its value is not blank.
 */
const val ADJUST_TRACKER_TOKEN = "adjustTrackerToken"
