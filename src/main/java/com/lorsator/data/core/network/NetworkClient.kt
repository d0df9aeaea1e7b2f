/*
 * Wraps one Retrofit instance, built from a base URL, an OkHttp client and a Moshi converter, and
 * creates typed service proxies from it.
 */
package com.lorsator.data.core.network

import com.lorsator.data.core.network.ext.asSafeBaseUrl
import com.lorsator.data.core.parser.createMoshiInstance
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class NetworkClient(
  baseUrl: String,
  val okHttpClient: OkHttpClient,
  moshi: Moshi = createMoshiInstance()
) {

  /**
   * Built eagerly during construction, so a base URL that fails to parse as an HTTP URL throws
   * IllegalArgumentException and the client is never created.
   */
  val retrofit: Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl.asSafeBaseUrl().toHttpUrlOrNull() ?: throw IllegalArgumentException("Invalid base url"))
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .client(okHttpClient)
    .build()

  /**
   * Reified, so callers write createService<Api>() without passing a Class, and every service
   * shares the same Retrofit and OkHttp client.
   */
  inline fun <reified T : Any> createService(): T = retrofit.create(T::class.java)
}
