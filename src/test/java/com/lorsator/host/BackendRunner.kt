package com.lorsator.host

import com.lorsator.stubs.backend.BackendStandIn
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric runner that starts the backend stand-in once per JVM, outside the sandbox, and
 * points the app's backend, tracking and connectivity-probe settings at it before the
 * application starts. It also has Robolectric install the manifest's content providers before
 * the application is created, as the system does (Robolectric leaves them out by default), so
 * androidx.startup starts ProcessLifecycleOwner.
 */
class BackendRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
  companion object {
    val backend: BackendStandIn by lazy { BackendStandIn.start(0).also { it.applySettings() } }
  }

  init {
    backend
    // The platform's last-resort handler: without one, Crashlytics' handler ends the JVM when a
    // background thread fails.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: $error") }
    }
  }

  override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
    // The environment's class lives in the sandbox's class loader, hence the reflective call.
    val environment = (sandbox as AndroidSandbox).testEnvironment
    environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
      .invoke(environment, true)
    super.beforeTest(sandbox, method, bootstrappedMethod)
  }
}
