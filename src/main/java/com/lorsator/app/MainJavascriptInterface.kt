/*
 * Bridges calls from a web page into native actions: opening the scanner, logging out, showing an
 * access-denied dialog and adding a lottery event to the device calendar. Each JavaScript entry
 * point does its work in a coroutine launched in this object's own scope. That scope is tied to
 * the activity through the lifecycle observer registered at construction and the job cancelled in
 * onDestroy. Calendar work runs in a fixed order: parse the JSON entry, send analytics, get
 * calendar permissions if needed, write the event off the main dispatcher, then report a result
 * code and the refreshed lottery id list to calendarEventListener.
 */
package com.lorsator.app

import android.Manifest
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorsator.app.analytics.AnalyticsProvider
import com.lorsator.app.authentication.AuthenticationViewModel
import com.lorsator.app.calendar.CalendarEventListener
import com.lorsator.app.calendar.CalendarProvider
import com.lorsator.app.calendar.buildAnalyticsEventOnAddLotteryToCalendarClicked
import com.lorsator.app.calendar.buildAnalyticsEventOnPermissionsResult
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.dialogs.access.AccessDeniedDialogFragment
import com.lorsator.app.scanner.ScannerActivity
import com.lorsator.app.security.PermissionManager
import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.fromJson
import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent
import com.lorsator.domain.wrapper.configuration.constants.APPLICATION_ID_UK
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.presentation.ktx.android.navigate
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import timber.log.Timber

class MainJavascriptInterface(
    private val activity: AppCompatActivity,
    internal val analyticsProvider: AnalyticsProvider,
    private val authenticationViewModel: AuthenticationViewModel,
    private val calendarProvider: CalendarProvider,
    private val configurationHelper: ConfigurationHelper,
    internal val permissionManager: PermissionManager,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : CoroutineScope, DefaultLifecycleObserver {

    /**
     * Job must be SupervisorJob
     * If a child throws an exception we want sibling child jobs to be NOT cancelled
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Combines the provider's main dispatcher with job, so work started from a JavaScript call
     * leaves the WebView's bridge thread for that dispatcher, and cancelling job cancels all of
     * it.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutinesDispatcherProvider.main + job

    /**
     * Receives result codes and id lists; while it is null, every report made by this class is
     * dropped.
     */
    var calendarEventListener: CalendarEventListener? = null

    init {
        // This registration is what makes onDestroy run when the activity is destroyed.
        activity.lifecycle.addObserver(this)
    }

    @JavascriptInterface
    fun showLotteryScanner() {
        // The activity start runs inside launch so it happens on the scope's dispatcher rather
        // than on the thread that called from JavaScript.
        launch {
            activity.startActivity(Intent(activity, ScannerActivity::class.java))
        }
    }

    @JavascriptInterface
    fun sendLogoutEvent() {
        launch {
            authenticationViewModel.logout()
        }
    }

    @JavascriptInterface
    fun onLoginErrorMarketRestricted() {
        launch {
            activity.navigate(AccessDeniedDialogFragment.newInstance())
        }
    }

    @JavascriptInterface
    fun addToCalendar(entryJson: String) {
        // For any other production application id, the request is logged and dropped with no
        // listener report; the id fills the %s of the warning.
        if (configurationHelper.productionApplicationId != APPLICATION_ID_UK) {
            Timber.w(LOG_ADDING_LOTTERY_INFO_WHEN_SHOULD_NOT, configurationHelper.productionApplicationId)
            return
        }

        Timber.i(LOG_ADDING_LOTTERY_INFO)

        launch {
            var lotteryId: String? = null

            // Parsing sits inside the try so malformed JSON ends in
            // onErrorAddingLotteryCalendarEvent; lotteryId is still null then and reaches the
            // listener as an empty string.
            try {
                val lotteryCalendarEvent: LotteryCalendarEvent =
                    entryJson.fromJson(clazz = LotteryCalendarEvent::class.java, moshi = createMoshiInstance())
                lotteryId = lotteryCalendarEvent.id
                analyticsProvider.send(
                    analyticsEvent = buildAnalyticsEventOnAddLotteryToCalendarClicked(lotteryCalendarEvent.id),
                )

                // The spread passes every calendar permission to the vararg check; if any is
                // missing, the coroutine suspends below until the permission listener answers.
                if (!permissionManager.hasPermission(*PermissionManager.CALENDAR_PERMISSIONS)) {
                    suspendCancellableCoroutine { continuation ->
                        permissionManager.requestPermissions(
                            PermissionManager.CALENDAR_PERMISSIONS,
                            object : PermissionManager.PermissionListener {
                                override fun onPermissionGranted() {
                                    analyticsProvider.send(
                                        analyticsEvent = buildAnalyticsEventOnPermissionsResult(granted = true),
                                    )

                                    // The write gets its own coroutine and catch because it starts
                                    // from a callback outside the suspended try block; the outer
                                    // coroutine resumes right after launching it, without waiting
                                    // for the write.
                                    launch {
                                        try {
                                            addLotteryCalendarEvent(lotteryCalendarEvent = lotteryCalendarEvent)
                                        } catch (e: Throwable) {
                                            onErrorAddingLotteryCalendarEvent(lotteryId, e)
                                        }
                                    }

                                    continuation.resume(Unit)
                                }

                                override fun onPermissionDenied(
                                    deniedPermissionsResponses: List<PermissionManager.DeniedPermissionResponse>,
                                ) {
                                    analyticsProvider.send(
                                        analyticsEvent = buildAnalyticsEventOnPermissionsResult(granted = false),
                                    )

                                    // Result code 10: calendar permission denied
                                    calendarEventListener?.onLotteryAddedToCalendar(
                                        lotteryId = lotteryCalendarEvent.id,
                                        errorCode = CalendarEventListener.ADD_LOTTERY_TO_CALENDAR_CODE_KO_MISSING_PERMISSIONS
                                    )

                                    continuation.resume(Unit)
                                }
                            }
                        )
                    }
                } else {
                    // With permissions already held, the write runs inline, so its failures reach
                    // the outer catch.
                    addLotteryCalendarEvent(lotteryCalendarEvent = lotteryCalendarEvent)
                }
            } catch (throwable: Throwable) {
                onErrorAddingLotteryCalendarEvent(lotteryId, throwable)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling job cancels coroutines still running, and coroutines launched in this scope
        // after this point do not run their work.
        job.cancel()
    }

    /**
     * Called from native code rather than the page, and only for the UK application id. Failures
     * are logged only and never reach the listener as a result code.
     */
    fun onUserInfoUpdated() {
        if (configurationHelper.productionApplicationId == APPLICATION_ID_UK) {
            launch {
                try {
                    notifyCalendarLotteryList()
                } catch (throwable: Throwable) {
                    Timber.e(throwable, LOG_REFRESHING_LOTTERY_CALENDAR_EVENTS_ERROR)
                }
            }
        }
    }

    /**
     * The OK code is sent only after the calendar write on the computation dispatcher returns
     * without throwing; the id list is refreshed afterwards. Exceptions propagate to the caller,
     * which maps them to the error code.
     */
    internal suspend fun addLotteryCalendarEvent(lotteryCalendarEvent: LotteryCalendarEvent) {
        withContext(coroutinesDispatcherProvider.computation) {
            calendarProvider.addCalendarEvent(lotteryCalendarEvent)
        }
        // Result code 0: added successfully
        calendarEventListener?.onLotteryAddedToCalendar(
            lotteryId = lotteryCalendarEvent.id,
            errorCode = CalendarEventListener.ADD_LOTTERY_TO_CALENDAR_CODE_OK
        )

        notifyCalendarLotteryList()
    }

    private suspend fun notifyCalendarLotteryList() {
        // Only READ_CALENDAR is checked here; without it the refresh is skipped and the listener
        // is not called.
        if (!permissionManager.hasPermission(Manifest.permission.READ_CALENDAR)) {
            return
        }

        Timber.i(LOG_REFRESHING_LOTTERY_CALENDAR_EVENTS_INFO)

        // The ids are read on the computation dispatcher, then handed to the listener back on the
        // caller's context.
        val existingCalendarLotteryIds: List<String> = withContext(coroutinesDispatcherProvider.computation) {
            calendarProvider.getCurrentCalendarLotteryIds()
        }
        calendarEventListener?.onLotteryListUpdated(
            lotteryIds = existingCalendarLotteryIds,
        )
    }

    /**
     * Logs a failure to add a lottery calendar event and reports it to the listener
     */
    internal fun onErrorAddingLotteryCalendarEvent(lotteryId: String?, throwable: Throwable) {
        Timber.e(throwable, LOG_ADDING_LOTTERY_ERROR)
        // Result code 20: error adding the event
        calendarEventListener?.onLotteryAddedToCalendar(
            lotteryId = lotteryId ?: "",
            errorCode = CalendarEventListener.ADD_LOTTERY_TO_CALENDAR_CODE_KO_ADDING_EVENT
        )
    }

    companion object {
        const val INTERFACE_NAME = "LLWebInterface"

        const val LOG_ADDING_LOTTERY_INFO = "Adding lottery calendar event"
        const val LOG_ADDING_LOTTERY_INFO_WHEN_SHOULD_NOT = "Adding lottery calendar event for %s, but it shouldn't"
        const val LOG_ADDING_LOTTERY_ERROR = "Error adding lottery calendar event"

        const val LOG_REFRESHING_LOTTERY_CALENDAR_EVENTS_INFO = "Refreshing lottery calendar events"
        const val LOG_REFRESHING_LOTTERY_CALENDAR_EVENTS_ERROR = "Error refreshing lottery calendar events"
    }
}
