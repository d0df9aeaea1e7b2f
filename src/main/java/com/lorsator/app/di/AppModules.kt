/*
 * Collects the Koin modules of the app's features and shared layers into one list, so the whole
 * dependency graph can be loaded together.
 */
package com.lorsator.app.di

import com.lorsator.app.adjust.adjustModule
import com.lorsator.app.apprate.appRateModule
import com.lorsator.app.authentication.authenticationModule
import com.lorsator.app.calendar.calendarModule
import com.lorsator.app.debug.debugModule
import com.lorsator.app.dialogs.dialogsModule
import com.lorsator.app.experiments.experimentsModule
import com.lorsator.app.firebase.firebaseModule
import com.lorsator.app.logging.loggingModule
import com.lorsator.app.pribelix.pribeLixModule
import com.lorsator.app.scanner.scannerModule
import com.lorsator.app.tracking.trackingModule
import com.lorsator.app.web.webModule
import com.lorsator.app.widget.widgetModule

/**
 * Koin resolves each get() only when an instance is requested, so a module may rely on definitions
 * from any other module in this list, and a module missing from here fails at its first lookup.
 */
val appModules = listOf(
    applicationModule, commonModule, firebaseModule, networkModule, storageModule,
    configurationModule, lotteryModule, productModule, settingsModule,
    trackingModule, mainModule, debugModule, experimentsModule, adjustModule, appRateModule,
    authenticationModule, calendarModule, dialogsModule, loggingModule, pribeLixModule,
    scannerModule, webModule, widgetModule
)
