/*
 * Exception with an optional message, equal to another of the same class with the same message,
 * null messages included.
 */
package com.lorsator.domain.core.exceptions

class GenericException(override val message: String? = null) : Exception(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GenericException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0.
        return message?.hashCode() ?: 0
    }
}
