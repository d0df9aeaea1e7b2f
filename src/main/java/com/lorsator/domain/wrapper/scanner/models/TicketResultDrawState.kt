/*
 * Three draw states, in declared order.
 */
package com.lorsator.domain.wrapper.scanner.models

enum class TicketResultDrawState {
    IN_PLAY,
    RESULTS_PENDING,
    CLOSED
}
