/*
 * Declares a marker annotation that has no parameters and uses default retention.
 */
package com.lorsator.data.core.network

annotation class HttpStatusCode
