package com.lorsator.host

import com.lorsator.stubs.backend.BackendStandIn
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runner that starts the backend stand-in once per JVM, outside the sandbox, and
 * points the app's backend, tracking and connectivity-probe settings at it before the
 * application starts.
 */
class BackendRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
  companion object {
    val backend: BackendStandIn by lazy { BackendStandIn.start(0).also { it.applySettings() } }
  }

  init {
    backend
  }
}
