/*
 * Checks connectivity by opening a TCP socket to a configurable host and port, allowing at most
 * 1500 ms.
 */
package com.lorsator.data.core.network

import java.net.InetSocketAddress
import java.net.Socket

object NetworkUtils {
  /**
   * Declared as a getter, so the system properties are read on each probe. A port that is not
   * numeric throws inside runCatching and reads as offline.
   */
  internal val CHECK_INTERNET_CONNECTION_SOCKET_ADDRESS get() = InetSocketAddress(System.getProperty("lorsator.probeHost", "8.8.8.8"), System.getProperty("lorsator.probePort", "53").toInt())
  const val CHECK_INTERNET_CONNECTION_TIMEOUT = 1500

  fun isInternetAvailable(): Boolean = runCatching {
    Socket().use { socket ->
      socket.connect(
        CHECK_INTERNET_CONNECTION_SOCKET_ADDRESS,
        CHECK_INTERNET_CONNECTION_TIMEOUT
      )
    }
    true
  }.getOrDefault(false)
}
