/*
 * Exception wrapping an optional cause, whose equality and hash depend on the cause alone.
 */
package com.lorsator.domain.core.exceptions

class ParseException(throwable: Throwable? = null) : Exception(throwable) {

    /**
     * Wraps the text in a GenericException cause, so equal texts give equal exceptions.
     */
    constructor(message: String) : this(GenericException(message))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParseException

        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }
}
