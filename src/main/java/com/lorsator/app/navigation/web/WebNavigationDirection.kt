/*
 * Describes a web view navigation request: either a local sub path or a JS action to run.
 */
package com.lorsator.app.navigation.web

sealed class WebNavigationDirection {
    data class LocalPath(val path: String) : WebNavigationDirection()

    data class JsAction(val action: String) : WebNavigationDirection() {
        init {
            // A blank action throws IllegalArgumentException at construction.
            require(action.isNotBlank())
        }
    }
}
