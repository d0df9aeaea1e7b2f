/*
 * Koin module for the widget package that registers no definitions.
 */
package com.lorsator.app.widget

import org.koin.dsl.module

val widgetModule = module {
}
