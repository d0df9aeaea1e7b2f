package com.lorsator.app.core.models

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
data class Event<T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    override fun toString(): String {
        return TO_STRING_FORMAT.format(content, hasBeenHandled)
    }

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null
        else {
            // The flag is set before the content is returned, so every later call gets null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Only the content is compared, so a handled and an unhandled event with equal content are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event<*>) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    companion object {
        /**
         * Argument 1 is the content and argument 2 is the handled flag.
         */
        const val TO_STRING_FORMAT = "Event(content=%1\$s, hasBeenHandled=%2\$s)"
    }
}
