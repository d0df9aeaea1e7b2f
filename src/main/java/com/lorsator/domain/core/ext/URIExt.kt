/*
 * Rebuilds a URI from its scheme, authority and path, dropping the query and fragment.
 */
package com.lorsator.domain.core.ext

import java.net.URI

fun URI.removeParams(): URI = URI(scheme, authority, path, null, null)
