/*
 * Exception with a message that defaults to a fixed text, compared by class and message.
 */
package com.lorsator.domain.core.exceptions

class ResourceNotFoundException(override val message: String = DEFAULT_MESSAGE) : Exception(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResourceNotFoundException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // The message is non-null here, so unlike GenericException no null branch is needed.
        return message.hashCode()
    }

    companion object {
        const val DEFAULT_MESSAGE = "Resource not found"
    }
}
