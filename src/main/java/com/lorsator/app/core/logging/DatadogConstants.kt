/*
 * Holds the Datadog environment strings: "dev" for development, "prod" for production.
 */
package com.lorsator.app.core.logging

object DatadogConstants {

    object Env {

        const val Development = "dev"

        const val Production = "prod"
    }
}
