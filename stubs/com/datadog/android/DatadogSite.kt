// Stand-in for the Datadog SDK v1 site choice.
package com.datadog.android

enum class DatadogSite {
  EU1
}
