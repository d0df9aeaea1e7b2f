/*
 * Holds an update's link and type; init rejects any non-HTTP(S) link unless the type is NONE.
 */
package com.lorsator.update.domain.models

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class AvailableUpdate(
    val appLink: String,
    val type: UpdateType
) {

    init {
        require(appLink.toHttpUrlOrNull() != null || type == UpdateType.NONE)
    }
}
