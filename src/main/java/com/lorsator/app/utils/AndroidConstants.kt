/*
 * Holds a shared constant: the scheme for Uris that name an app package.
 */
package com.lorsator.app.utils

const val PACKAGE_SCHEME = "package"
