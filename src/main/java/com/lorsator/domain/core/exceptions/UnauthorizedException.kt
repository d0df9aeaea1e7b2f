/*
 * Exception with a fixed message and a clearSession flag, true by default; equality and hash
 * depend on that flag alone.
 */
package com.lorsator.domain.core.exceptions

class UnauthorizedException(val clearSession: Boolean = true) : Exception("Unauthorized") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnauthorizedException

        return clearSession == other.clearSession
    }

    override fun hashCode(): Int {
        return clearSession.hashCode()
    }
}
