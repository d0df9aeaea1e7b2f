/*
 * Null-safe blank checking, plus String-to-URI parsing that returns null instead of throwing.
 */
package com.lorsator.domain.core.ext

import java.net.URI

fun String?.isNotBlank(): Boolean = this?.isBlank()?.not() ?: false

fun String.toURIOrNull() = runCatching<URI?> { URI.create(this) }.getOrNull()
