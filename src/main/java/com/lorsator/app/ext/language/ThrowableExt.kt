/*
 * Turns a Throwable into user-facing text. An I18nException supplies its own string id and format
 * arguments, a NetworkException supplies its errorMessage, connection and parse failures get fixed
 * strings, and anything else gets a generic error string.
 */
package com.lorsator.app.ext.language

import android.content.res.Resources

import com.lorsator.app.R
import com.lorsator.domain.core.exceptions.ConnectionException
import com.lorsator.domain.core.exceptions.I18nException
import com.lorsator.domain.core.exceptions.NetworkException
import com.lorsator.domain.core.exceptions.ParseException

fun Throwable.parseError(resources: Resources): CharSequence {
    // The first matching branch wins.
    return when (this) {
        is I18nException -> resources.getString(stringId, *formatArgs)
        is ConnectionException -> resources.getString(R.string.load_failed_content)
        is NetworkException -> errorMessage
        is ParseException -> resources.getString(R.string.json_parse)
        else -> resources.getString(R.string.error_occurred)
    }
}
