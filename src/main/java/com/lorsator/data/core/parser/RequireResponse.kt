package com.lorsator.data.core.parser

import com.lorsator.domain.core.exceptions.ParseException

/**
 * Throws a [ParseException] if condition is false
 */
fun requireResponse(condition: Boolean) {
    if (!condition) throw ParseException()
}

/**
 * Throws a [ParseException] if item is null
 */
fun <T> requireResponseNotNull(item: T?) {
    // The item is not returned, so callers get no smart cast.
    requireResponse(item != null)
}
