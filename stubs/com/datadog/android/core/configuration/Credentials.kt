// Stand-in for the Datadog SDK v1 credentials.
package com.datadog.android.core.configuration

class Credentials(
  val clientToken: String,
  val envName: String,
  val variant: String,
  val rumApplicationId: String?,
  val serviceName: String?
)
