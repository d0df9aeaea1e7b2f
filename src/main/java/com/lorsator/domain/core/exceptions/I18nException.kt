/*
 * Exception carrying a string resource id and format arguments, compared by value.
 */
package com.lorsator.domain.core.exceptions

import java.util.Arrays

class I18nException(val stringId: Int, val formatArgs: Array<Any> = arrayOf()) :
    Exception("Exception with resource $stringId") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as I18nException

        if (stringId != other.stringId) return false
        // Arrays.equals compares contents, while == on arrays would compare references only.
        if (!Arrays.equals(formatArgs, other.formatArgs)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hash keeps hashCode consistent with equals.
        return stringId * 31 + Arrays.hashCode(formatArgs)
    }
}
