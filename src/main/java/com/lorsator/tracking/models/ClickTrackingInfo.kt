/*
 * Identifies a clicked element by container and name, with optional details; a blank container or
 * name throws IllegalArgumentException at construction.
 */
package com.lorsator.tracking.models

data class ClickTrackingInfo(
    val container: String,
    val name: String,
    val boolean: String? = null,
    val description: String? = null,
    val genre: String? = null,
    val index: Int? = null,
    val line: Int? = null,
    val product: String? = null,
    val qty: Int? = null,
    val value: String? = null,
) {
    init {
        require(container.isNotBlank())
        require(name.isNotBlank())
    }
}
