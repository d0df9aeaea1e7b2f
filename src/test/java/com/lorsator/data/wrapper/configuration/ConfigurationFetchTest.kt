/*
 * Tests the configuration fetch end to end against the running backend. Each test may repoint
 * system properties or replace Koin bindings, then calls fetch(), which takes the first Result
 * from the reactive use case on a worker thread. The test then checks either the success value or
 * the failure's exception. The settings captured when the instance is built are written back after
 * every test, so a property one test changed does not reach the next. The unreachable cases point
 * the backend URL, and in one test also the probe port, at a port that was just closed.
 */
package com.lorsator.data.wrapper.configuration

import com.lorsator.data.core.network.defaultErrorParser
import com.lorsator.data.core.network.defaultResponseParser
import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.data.wrapper.core.network.LorsatorClient
import com.lorsator.domain.core.exceptions.EndpointUnreachableException
import com.lorsator.domain.core.exceptions.InternetConnectionException
import com.lorsator.domain.core.exceptions.NetworkException
import com.lorsator.domain.core.exceptions.UnauthorizedException
import com.lorsator.domain.core.models.Result
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.domain.wrapper.configuration.models.ReviewConfiguration
import com.lorsator.domain.wrapper.configuration.usecases.GetConfigurationReactiveUseCase
import com.lorsator.host.AppTest
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import retrofit2.Response

/** The app's configuration fetch (Koin's use case over LorsatorClient) against the backend stand-in. */
class ConfigurationFetchTest : AppTest() {
  /**
   * Read when the instance is built, before any test changes the property, so it always holds the
   * address the runner set.
   */
  private val server = System.getProperty("lorsator.backendUrl")
  /**
   * JUnit builds a fresh instance for each test, so this snapshot holds the values in force just
   * before this test ran.
   */
  private val settings = listOf("lorsator.backendUrl", "lorsator.probePort").associateWith { System.getProperty(it) }

  @After
  fun restoreSettings() = settings.forEach { (key, value) -> System.setProperty(key, value) }

  /** First result of the use case; Room refuses the main thread, so it runs on another. */
  private fun fetch(): Result<Configuration> {
    var result: Result<Configuration>? = null
    // join() orders the thread's write to result before the read below; if the use case throws on
    // that thread, result stays null and the !! fails.
    thread { result = runBlocking { get<GetConfigurationReactiveUseCase>(GetConfigurationReactiveUseCase::class.java).execute(Unit).first() } }.join()
    return result!!
  }

  /**
   * Binds an ephemeral port, reads its number and closes the socket at once, so a URL on that port
   * finds nothing listening.
   */
  private fun closedPort() = ServerSocket(0).use { it.localPort }.toString()

  @Test
  fun configurationArrivesMappedAndIsStored() {
    // The expected url field equals server, so the mapped configuration must carry the address the
    // app was pointed at.
    val expected = Configuration("es", "mx.lorsator.app", server, "es_MX", "MX", true, ReviewConfiguration(true, true, false, 3, 6))
    assertEquals(expected, fetch().peekSuccessOrNull())
    var stored: Configuration? = null
    // Reading back from the local source shows that the fetch stored the same value it returned.
    thread { stored = get<ConfigurationLocalDataSource>(ConfigurationLocalDataSource::class.java).getConfiguration() }.join()
    assertEquals(expected, stored)
  }

  @Test
  fun unreachableBackendWhileOnlineIsEndpointUnreachable() {
    // Only the backend is closed and the probe still answers, so the failure is classed as an
    // unreachable endpoint, not as lost connectivity.
    System.setProperty("lorsator.backendUrl", "http://127.0.0.1:${closedPort()}")
    assertTrue(fetch().peekFailureOrNull() is EndpointUnreachableException)
  }

  @Test
  fun unreachableBackendAndProbeIsNoInternet() {
    System.setProperty("lorsator.backendUrl", "http://127.0.0.1:${closedPort()}")
    // With both the backend and the probe closed, the failure is classed as no internet
    // connection.
    System.setProperty("lorsator.probePort", closedPort())
    assertTrue(fetch().peekFailureOrNull() is InternetConnectionException)
  }

  @Test
  fun unknownApplicationIdIsNetworkExceptionWithTheErrorDescription() {
    // Redefining the ConfigurationHelper single makes the request carry an application id with no
    // configuration, and the 404 status and the backend's message arrive together in one
    // NetworkException, compared by equals.
    loadKoinModules(module { single { ConfigurationHelper("mx.unknown.app", "es_MX", "UA", 14300, "1.43.0") } })
    assertEquals(NetworkException(404, "No configuration for application id mx.unknown.app"), fetch().peekFailureOrNull())
  }

  @Test
  fun errorBodiesWithoutTheOptionalOauthFieldsAreStillRead() {
    val moshi = createMoshiInstance()
    // The body holds only message, yet the parser still yields the status and that message.
    assertEquals(NetworkException(503, "Down for maintenance"), defaultErrorParser(503, """{"message":"Down for maintenance"}""", moshi))
    // A 403 whose body holds only an OAuth error field must map to UnauthorizedException, not to a
    // parse failure.
    val forbidden = Response.error<Unit>(403, """{"error":"invalid_grant"}""".toResponseBody())
    assertThrows(UnauthorizedException::class.java) { forbidden.defaultResponseParser(moshi) }
  }

  @Test
  fun wrongApiKeyIsUnauthorized() {
    // Replaces the client with one that sends a wrong key; the last argument is resolved from
    // Koin.
    loadKoinModules(module { single { LorsatorClient(server, "wrong-key", get()) } })
    assertTrue(fetch().peekFailureOrNull() is UnauthorizedException)
  }
}
