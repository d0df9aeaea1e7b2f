/*
 * Describes a lottery calendar entry; construction fails on any blank text field or an empty draw
 * date list.
 */
package com.lorsator.domain.wrapper.calendar.models

data class LotteryCalendarEvent(
    val id: String,
    val name: String,
    val path: String,
    val drawDates: List<Long>,
) {
    init {
        require(id.isNotBlank())
        require(name.isNotBlank())
        require(path.isNotBlank())
        require(drawDates.isNotEmpty())
    }
}
