/*
 * Maps a domain update to its UI form and fails through check when the type is NONE; only
 * MANDATORY sets isMandatory.
 */
package com.lorsator.update.ui

import com.lorsator.update.domain.models.AvailableUpdate
import com.lorsator.update.domain.models.UpdateType

fun AvailableUpdate.toAvailableUpdateUI(): AvailableUpdateUI {
    check(type != UpdateType.NONE) { "We cannot convert toAvailableUpdateUI when type is NONE" }

    return AvailableUpdateUI(
        appLink = this.appLink,
        isMandatory = this.type == UpdateType.MANDATORY,
    )
}
