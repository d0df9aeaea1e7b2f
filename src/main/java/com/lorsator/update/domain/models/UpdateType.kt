/*
 * Update kinds; NONE skips the link check and is dropped by the use case.
 */
package com.lorsator.update.domain.models

enum class UpdateType {
    MANDATORY,
    OPTIONAL,
    NONE
}
