// Stand-in for the Datadog SDK v1 entry point: keeps logs locally (files dir, memory) instead of sending them.
package com.datadog.android

import android.content.Context
import android.util.Log
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

object Datadog {
  private val loggedMessages = CopyOnWriteArrayList<String>()
  private var logFile: File? = null
  private var credentials: Credentials? = null
  private var configuration: Configuration? = null
  private var userId: String? = null
  private var verbosity = Int.MAX_VALUE

  fun initialize(
    context: Context,
    credentials: Credentials,
    configuration: Configuration,
    trackingConsent: TrackingConsent
  ) {
    logFile = File(context.filesDir, "datadog-logs.txt")
    this.credentials = credentials
    this.configuration = configuration
  }

  /** Minimum priority of the SDK's own logcat messages. */
  fun setVerbosity(level: Int) {
    verbosity = level
  }

  fun setUserInfo(id: String?) {
    userId = id
  }

  /** Every line kept since the process started, oldest first. */
  fun getLoggedMessages(): List<String> = loggedMessages.toList()

  internal fun baseAttributes(serviceName: String?): Map<String, Any?> =
    mapOf("service" to (serviceName ?: credentials?.serviceName), "env" to credentials?.envName, "usr.id" to userId)

  /** Logs are kept only once initialized with logs enabled. */
  internal fun keep(line: String) {
    if (configuration?.logsEnabled != true) return
    loggedMessages.add(line)
    try {
      logFile?.appendText("$line\n")
    } catch (e: IOException) {
      if (Log.ERROR >= verbosity) Log.e("Datadog", "Cannot write $logFile", e)
    }
  }
}
