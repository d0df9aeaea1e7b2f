/*
 * Holds one shared string constant named for calendar URL tracking.
 */
package com.lorsator.domain.wrapper.calendar.constants

const val CALENDAR_URL_TRACKING = ".mobileCalendar_"
