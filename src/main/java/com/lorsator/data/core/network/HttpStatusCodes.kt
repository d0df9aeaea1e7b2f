/*
 * Defines named HTTP status codes as compile-time constants, which are inlined wherever they are
 * used. The JvmName makes Java callers reach them through HttpStatusCodeKt. defaultResponseParser
 * branches on the 401 and 403 values.
 */
@file:JvmName("HttpStatusCodeKt")

package com.lorsator.data.core.network

const val HTTP_STATUS_CODE_OK: Int = 200

const val HTTP_STATUS_CODE_NO_CONTENT: Int = 204

const val HTTP_STATUS_CODE_BAD_REQUEST: Int = 400

const val HTTP_STATUS_CODE_UNAUTHORIZED: Int = 401

const val HTTP_STATUS_CODE_PAYMENT_REQUIRED: Int = 402

const val HTTP_STATUS_CODE_FORBIDDEN: Int = 403

const val HTTP_STATUS_CODE_NOT_FOUND: Int = 404

const val HTTP_STATUS_CODE_METHOD_NOT_ALLOWED: Int = 405

const val HTTP_STATUS_CODE_TOO_MANY_ATTEMPTS: Int = 429

const val HTTP_STATUS_CODE_INTERNAL_SERVER_ERROR: Int = 500

const val HTTP_STATUS_CODE_UNPROCESSABLE_ENTITY: Int = 422
