/*
 * Enumerates the four HTTP verbs GET, POST, PUT and DELETE.
 */
package com.lorsator.data.core.network

enum class HttpMethod {
  GET,
  POST,
  PUT,
  DELETE
}
