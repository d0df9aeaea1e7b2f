package com.lorsator.tracking.local

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import com.lorsator.host.AppTest
import com.lorsator.tracking.local.storage.DataStoreKeys
import java.io.File
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * The session rules of the tracking store: a session survives a background shorter than the
 * timeout, and the unique id is made once. (Robolectric only for the Android classes DataStore loads.)
 */
class TrackingSessionTest : AppTest() {
  @get:Rule
  val folder = TemporaryFolder()

  @Test
  fun sessionOutlivesABackgroundShorterThanTheTimeoutOnly() = runBlocking {
    val scope = CoroutineScope(Dispatchers.IO + Job())
    val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "tracking.preferences_pb") }
    val timeout = TimeUnit.MINUTES.toSeconds(30)
    val source = TrackingLocalDataSourceImpl(timeout, store)

    // The app went to the background the given seconds ago and now comes back.
    suspend fun returnAfter(seconds: Long): String? {
      source.pauseSession()
      assertNull(source.getSessionIdAsFlow().first())
      store.edit { it[DataStoreKeys.lastSessionBackgroundEpochSeconds] = Instant.now().epochSecond - seconds }
      source.resumeOrStartSession()
      return source.getSessionIdAsFlow().first()
    }

    source.resumeOrStartSession()
    val session = source.getSessionIdAsFlow().first()
    assertEquals(session, returnAfter(timeout - 60))
    assertNotEquals(session, returnAfter(timeout + 1))

    val uniqueId = source.getUniqueId()
    assertEquals(uniqueId, TrackingLocalDataSourceImpl(timeout, store).getUniqueId())
    scope.cancel()
  }
}
