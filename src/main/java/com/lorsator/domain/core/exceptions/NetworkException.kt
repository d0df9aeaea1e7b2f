/*
 * Exception for a failed request that carries a numeric code and error text; both are put in the
 * message and both are used in equality.
 */
package com.lorsator.domain.core.exceptions

class NetworkException(val code: Int, val errorMessage: String) :
    Exception("Network request failed with $code: $errorMessage") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NetworkException

        if (code != other.code) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return code * 31 + errorMessage.hashCode()
    }
}
