package com.lorsator.app.pribelix

/** JS Action to set tracking ID */
const val JS_OL_SET_TRACKING_ID = "dla.nativeApp.setOLTrackingID"
/**
 * Event type name kept as a constant so callers share one spelling.
 */
const val EVENT_IS_REGISTERED = "isRegistered"
