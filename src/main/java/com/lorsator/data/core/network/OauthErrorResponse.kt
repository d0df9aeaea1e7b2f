package com.lorsator.data.core.network

/**
 * Property names match the JSON keys, hence the snake_case error_description.
 */
data class OauthErrorResponse(
  val error: String,
  val error_description: String,
  val message: String?
)
