package com.lorsator.app.deeplink

import android.net.Uri

/**
 * Method to skip forbidden paths
 *
 * For all custom URLs like `ltl://` we need to remove the scheme part and the host will be part
 * of the route:
 *  - Input: ltl://calendar/transfer_rejected_popup
 *  - Path : /calendar/transfer_rejected_popup
 *
 * For custom URLs the host is part of the checked forbidden path, while for HTTPS only the path
 * is checked and both scheme and host are removed.
 */
internal fun Uri?.asSafeDeepLinkPath(): String {
    // A null Uri, a forbidden path and any scheme other than ltl or https all give "/".
    return this?.run {
        val safePath =
            if (scheme == "ltl" && DeepLinkParser.FORBIDDEN_PATHS.contains(DeepLinkParser.PATH_INITIAL_CHAR + host) ||
                scheme == "https" && DeepLinkParser.FORBIDDEN_PATHS.contains(path)
            ) {
                DeepLinkParser.PATH_INITIAL_CHAR
            } else {
                // removing parts that should not be needed like the scheme and host, only the path at the end matters
                when (scheme) {
                    // for case like ltl://calendar/lotto6ia200
                    "ltl" ->  {
                        val schemePrefix = "ltl" + DeepLinkParser.SCHEME_SEPARATOR
                        // Works on the full string, so query and fragment are kept. An opaque form
                        // like ltl:calendar has no "://", leaves the string unchanged and falls
                        // back to "/".
                        val cleanPath = toString().removePrefix(schemePrefix)
                        if(cleanPath != toString()) {
                            if (cleanPath.startsWith(DeepLinkParser.PATH_INITIAL_CHAR)) cleanPath else DeepLinkParser.PATH_INITIAL_CHAR + cleanPath
                        } else DeepLinkParser.PATH_INITIAL_CHAR
                    }
                    // for case like https://www.example.example/calendar
                    "https" -> {
                        val schemePrefix = "https" + DeepLinkParser.SCHEME_SEPARATOR + this.encodedAuthority
                        val cleanPath = toString().removePrefix(schemePrefix)
                        if(cleanPath != toString()) {
                            if (cleanPath.startsWith(DeepLinkParser.PATH_INITIAL_CHAR)) cleanPath else DeepLinkParser.PATH_INITIAL_CHAR + cleanPath
                        } else DeepLinkParser.PATH_INITIAL_CHAR
                    }
                    else -> DeepLinkParser.PATH_INITIAL_CHAR
                }
            }
        safePath
    } ?: DeepLinkParser.PATH_INITIAL_CHAR
}
