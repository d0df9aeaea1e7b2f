package com.lorsator.data.core.network

/**
 * Property names match the JSON keys, hence the snake_case error_description. Each field may be
 * missing from an error body.
 */
data class OauthErrorResponse(
  val error: String?,
  val error_description: String?,
  val message: String?
)
