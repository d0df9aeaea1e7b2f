package com.lorsator.host

import java.net.URL
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command: runs the app (its Application and MainActivity, as the manifest declares
 * them) under Robolectric against the backend stand-in, then prints what the stand-in received.
 * Arguments (optional, one or more separated by spaces): a deep link URI given to MainActivity as
 * a VIEW intent, and remote-config values as rc.<key>=<value>.
 */
object Start {
  @JvmStatic
  fun main(args: Array<String>) {
    val (settings, links) = args.flatMap { it.split(' ').filter(String::isNotEmpty) }.partition { it.startsWith("rc.") && "=" in it }
    settings.forEach { System.setProperty(it.substringBefore("="), it.substringAfter("=")) }
    System.setProperty("host.deepLink", links.firstOrNull().orEmpty())
    val result = JUnitCore.runClasses(AppHost::class.java)
    result.failures.forEach { println(it.trace) }
    val tracked = URL(System.getProperty("lorsator.trackingUrl")).readText()
    println("[host] events the tracking stand-in received: $tracked")
    BackendRunner.backend.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
  }
}
