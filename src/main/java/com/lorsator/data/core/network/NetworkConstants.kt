package com.lorsator.data.core.network

object NetworkConstants {
  /**
   * Applied separately to the connect, write and read timeouts.
   */
  const val TIMEOUT_IN_SECONDS: Long = 30

  /**
   * Define additional config params/errors here.
   */
  const val RESPONSE_ERROR_LOGIN_INVALID_GRANT = "invalid_grant"
}
