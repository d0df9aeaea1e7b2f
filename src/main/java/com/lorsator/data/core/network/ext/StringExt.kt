package com.lorsator.data.core.network.ext

/**
 * Retrofit rejects base URLs without this trailing slash, e.g. "api" becomes "api/".
 */
internal const val BASE_URL_SUFFIX = "/"

/**
 * Makes sure the URL ends with a slash
 */
internal fun String.asSafeBaseUrl(): String =
    if (endsWith(BASE_URL_SUFFIX)) this else this + BASE_URL_SUFFIX
