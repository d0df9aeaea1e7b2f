/*
 * Builds an OkHttpClient with an authenticator, deduplicated interceptors, a logging interceptor
 * when none is supplied, and one timeout in seconds used for connect, write and read.
 */
package com.lorsator.data.core.network

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

fun buildOkHttpClient(
  authenticator: Authenticator = Authenticator.NONE,
  isLoggingEnabled: Boolean = false,
  interceptors: List<Interceptor> = listOf(),
  timeout: Long = NetworkConstants.TIMEOUT_IN_SECONDS
): OkHttpClient =
  OkHttpClient.Builder()
    .apply {
      authenticator(authenticator)

      // Keeps only the first interceptor of each class, so passing two instances of one class adds
      // just the first one.
      val cleanedInterceptors = interceptors.distinctBy { it.javaClass }
      val hasLoggingInterceptor = cleanedInterceptors
        .any { it.javaClass == HttpLoggingInterceptor::class.java }

      cleanedInterceptors.forEach { addInterceptor(it) }

      // A logging interceptor supplied by the caller keeps its own level, and isLoggingEnabled is
      // then ignored. Otherwise one is added after the caller's interceptors, at BODY or NONE.
      if (!hasLoggingInterceptor) {
        addInterceptor(HttpLoggingInterceptor().apply {
          level = if (isLoggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
      }

      // The default is TIMEOUT_IN_SECONDS, which is 30, applied to each of the three phases
      // separately.
      connectTimeout(timeout, TimeUnit.SECONDS)
      writeTimeout(timeout, TimeUnit.SECONDS)
      readTimeout(timeout, TimeUnit.SECONDS)
    }
    .build()
