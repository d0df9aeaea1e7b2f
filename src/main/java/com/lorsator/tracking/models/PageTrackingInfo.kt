/*
 * Describes a page by a required non-blank id plus optional category, subcategory, genre and
 * product.
 */
package com.lorsator.tracking.models

data class PageTrackingInfo(
    val id: String,
    val category: String? = null,
    val subcategory: String? = null,
    val genre: String? = null,
    val product: String? = null,
) {
    init {
        require(id.isNotBlank())
    }
}
