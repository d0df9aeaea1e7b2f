/*
 * Holds ready-made analytics events for the biometric flow as top-level values: page views
 * identified by a path, and click events identified by a single label.
 */
package com.lorsator.app.authentication.biometric

import com.lorsator.tracking.models.GaClickTrackingEvent
import com.lorsator.tracking.models.PageViewTrackingEvent

val BIOMETRIC_TRACKING_PAGE_VIEW_AUTH_PROMPT = PageViewTrackingEvent(path = "biometric/loginprompt")
val BIOMETRIC_TRACKING_ACTION_LOGIN_SUCCEEDED = GaClickTrackingEvent("biometric_login")

/**
 * The page view for the permission prompt, followed by one click event for each answer label the
 * prompt can report.
 */
val BIOMETRIC_TRACKING_PAGE_VIEW_PERMISSIONS_PROMPT = PageViewTrackingEvent(path = "biometric/permission")
val BIOMETRIC_TRACKING_CLICK_LOGIN_ENABLED = GaClickTrackingEvent("biometric_permission_yes")
val BIOMETRIC_TRACKING_CLICK_LOGIN_DISABLED = GaClickTrackingEvent("biometric_permission_dontAskMeAgain")
val BIOMETRIC_TRACKING_CLICK_LOGIN_NOT_NOW = GaClickTrackingEvent("biometric_permission_notNow")
/**
 * Standalone actions outside the prompt answers, each with its own label.
 */
val BIOMETRIC_TRACKING_ACTION_LOGIN_SKIPPED = GaClickTrackingEvent("biometric_skip")
val BIOMETRIC_TRACKING_ACTION_LOGIN_MANUALLY = GaClickTrackingEvent("biometric_useAccountPassword")
