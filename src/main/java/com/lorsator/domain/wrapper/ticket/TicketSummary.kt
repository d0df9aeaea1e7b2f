package com.lorsator.domain.wrapper.ticket

import com.lorsator.domain.ticket.ProductType

/**
 * Short info regarding a ticket
 */
data class TicketSummary(
    val productName: String,
    val productType: ProductType,
    val subscribed: Boolean
)
