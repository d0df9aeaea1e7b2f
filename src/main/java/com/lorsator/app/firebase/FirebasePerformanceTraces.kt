/*
 * Holds one shared set of Firebase Performance traces for startup, first meaningful paint, full
 * interactivity and loading errors. The traces are only created here; nothing in this object
 * starts or stops them.
 */
package com.lorsator.app.firebase

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

@Suppress("MemberVisibilityCanBePrivate")
object FirebasePerformanceTraces {

    // ------
    // Timings for app startup
    // ------

    private const val STARTUP_TIME = "start_up"
    private const val FIRST_MEANINGFUL_PAINT = "first_meaningful_paint"
    private const val FULLY_INTERACTIVE = "fully_interactive"

    private const val ERROR_LOADING = "error_loading"

    /**
     * Kotlin runs this block before the trace properties below, because init blocks and property
     * initialisers execute in source order, so collection is enabled before any trace exists.
     */
    init {
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
    }

    val startupTrace: Trace = FirebasePerformance.getInstance().newTrace(STARTUP_TIME)
    val firstPaintTrace: Trace = FirebasePerformance.getInstance().newTrace(FIRST_MEANINGFUL_PAINT)
    val fullyInteractiveTrace: Trace = FirebasePerformance.getInstance().newTrace(FULLY_INTERACTIVE)

    val errorLoadingTrace: Trace = FirebasePerformance.getInstance().newTrace(ERROR_LOADING)
}
