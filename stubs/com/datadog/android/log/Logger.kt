// Stand-in for the Datadog SDK v1 logger: each line goes to logcat (tag "Datadog") and to Datadog's local store.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog

class Logger private constructor(
  private val serviceName: String?,
  private val logcatLogsEnabled: Boolean,
  private val datadogLogsEnabled: Boolean
) {
  private val attributes = LinkedHashMap<String, Any?>()

  @Synchronized
  fun addAttribute(key: String, value: Any?) {
    attributes[key] = value
  }

  @Synchronized
  fun log(priority: Int, message: String, throwable: Throwable? = null) {
    val level = when (priority) {
      Log.VERBOSE -> "VERBOSE"
      Log.DEBUG -> "DEBUG"
      Log.INFO -> "INFO"
      Log.WARN -> "WARN"
      Log.ERROR -> "ERROR"
      else -> "ASSERT"
    }
    val line = "$level $message ${Datadog.baseAttributes(serviceName) + attributes}" +
      (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: "")
    if (logcatLogsEnabled) Log.println(priority, "Datadog", line)
    if (datadogLogsEnabled) Datadog.keep(line)
  }

  class Builder {
    private var serviceName: String? = null
    private var logcatLogsEnabled = false
    private var datadogLogsEnabled = true

    fun setNetworkInfoEnabled(enabled: Boolean): Builder = this

    fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

    fun setDatadogLogsEnabled(enabled: Boolean): Builder = apply { datadogLogsEnabled = enabled }

    fun setBundleWithRumEnabled(enabled: Boolean): Builder = this

    fun setBundleWithTraceEnabled(enabled: Boolean): Builder = this

    fun setServiceName(name: String): Builder = apply { serviceName = name }

    fun build(): Logger = Logger(serviceName, logcatLogsEnabled, datadogLogsEnabled)
  }
}
